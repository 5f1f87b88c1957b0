/*
 * Carries the air conditioner form of a shortcut's content, which the shortcut list parser builds
 * for device_category_id 1: the inherited device uuid plus an AirConditionAttrBean attribute. The
 * inherited part is parceled first, then the attribute as a JSON string, and the parcel
 * constructor reads them back in that same order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;

import com.google.gson.Gson;

/**
 * desc:空调快捷方式对象
 */

public class AirConditionShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Filled by Gson from the content object's attribute key when the shortcut list is parsed.
     */
    private AirConditionAttrBean attribute;

    /**
     * AirConditionAttrBean parcels only its connectivity, so the attribute travels as its JSON, the
     * form Gson fills it from, after the device part.
     */
    protected AirConditionShortcutContentBean(Parcel in) {
        super(in);
        attribute = new Gson().fromJson(in.readString(), AirConditionAttrBean.class);
    }

    public AirConditionShortcutContentBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Must stay after super.writeToParcel, since the constructor reads the attribute string
        // only after the inherited uuid.
        parcel.writeString(new Gson().toJson(attribute));
    }

    public static final Parcelable.Creator<AirConditionShortcutContentBean> CREATOR = new Parcelable.Creator<AirConditionShortcutContentBean>() {
        @Override
        public AirConditionShortcutContentBean createFromParcel(Parcel in) {
            return new AirConditionShortcutContentBean(in);
        }

        @Override
        public AirConditionShortcutContentBean[] newArray(int size) {
            return new AirConditionShortcutContentBean[size];
        }
    };

    public AirConditionAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(AirConditionAttrBean attribute) {
        this.attribute = attribute;
    }
}
