/*
 * Carries the smart switch form of a shortcut's content, which the shortcut list parser builds for
 * device_category_id 8: the device uuid from DeviceShortcutContentBean plus a SmartSwitchAttrBean
 * attribute. The inherited part is parceled first and the attribute after it as a JSON string, and
 * the parcel constructor reads them back in that order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartSwitchAttrBean;

import com.google.gson.Gson;

/**
 * desc:智能开关快捷方式对象
 */

public class SmartSwitchShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills it from the content object's attribute key, matched by field name.
     */
    private SmartSwitchAttrBean attribute;

    /**
     * SmartSwitchAttrBean parcels only its connectivity, so the attribute travels as its JSON, the
     * form Gson fills it from, after the device part.
     */
    protected SmartSwitchShortcutContentBean(Parcel in) {
        super(in);
        // A null attribute comes back null, since toJson writes the text null for it.
        attribute = new Gson().fromJson(in.readString(), SmartSwitchAttrBean.class);
    }

    public SmartSwitchShortcutContentBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(new Gson().toJson(attribute));
    }

    public static final Parcelable.Creator<SmartSwitchShortcutContentBean> CREATOR = new Parcelable.Creator<SmartSwitchShortcutContentBean>() {
        @Override
        public SmartSwitchShortcutContentBean createFromParcel(Parcel in) {
            return new SmartSwitchShortcutContentBean(in);
        }

        @Override
        public SmartSwitchShortcutContentBean[] newArray(int size) {
            return new SmartSwitchShortcutContentBean[size];
        }
    };

    public SmartSwitchAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(SmartSwitchAttrBean attribute) {
        this.attribute = attribute;
    }
}
