/*
 * Carries the washing machine form of a shortcut's content, which the shortcut list parser builds
 * for device_category_id 17: the device uuid from DeviceShortcutContentBean plus a
 * WashingMachineAttrBean attribute. The inherited part is parceled first, then the attribute as a
 * JSON string, and the parcel constructor reads them back in that order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.WashingMachineAttrBean;

import com.google.gson.Gson;

/**
 * desc:洗衣机快捷方式对象
 */

public class WashingMachineShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Filled by Gson from the content object's attribute key when the shortcut list is parsed.
     */
    private WashingMachineAttrBean attribute;

    /**
     * WashingMachineAttrBean parcels only its connectivity, so the attribute travels as its JSON,
     * the form Gson fills it from, after the device part.
     */
    protected WashingMachineShortcutContentBean(Parcel in) {
        super(in);
        attribute = new Gson().fromJson(in.readString(), WashingMachineAttrBean.class);
    }

    public WashingMachineShortcutContentBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // A null attribute is written as the text null, which the constructor's fromJson turns
        // back into null.
        parcel.writeString(new Gson().toJson(attribute));
    }

    public static final Parcelable.Creator<WashingMachineShortcutContentBean> CREATOR = new Parcelable.Creator<WashingMachineShortcutContentBean>() {
        @Override
        public WashingMachineShortcutContentBean createFromParcel(Parcel in) {
            return new WashingMachineShortcutContentBean(in);
        }

        @Override
        public WashingMachineShortcutContentBean[] newArray(int size) {
            return new WashingMachineShortcutContentBean[size];
        }
    };

    public WashingMachineAttrBean getAttribute() {
        return attribute;
    }

    public void setAttribute(WashingMachineAttrBean attribute) {
        this.attribute = attribute;
    }
}
