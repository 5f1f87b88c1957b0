/*
 * Carries the air cleaner form of a shortcut's content, which the shortcut list parser builds for
 * device_category_id 22: the device uuid from DeviceShortcutContentBean plus an AirCleanerBean
 * attribute. Parceling writes the inherited part first and the attribute after it as a JSON
 * string, and the parcel constructor reads both back in that order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.AirCleanerBean;

import com.google.gson.Gson;

/**
 * desc:空气净化器快捷方式对象
 */

public class AirCleanerShortcutContentBean extends DeviceShortcutContentBean{
    /**
     * Gson fills it from the content object's attribute key, matched by field name.
     */
    private AirCleanerBean attribute;

    /**
     * AirCleanerBean parcels only its connectivity, so the attribute travels as its JSON, the form
     * Gson fills it from, after the device part.
     */
    protected AirCleanerShortcutContentBean(Parcel in) {
        super(in);
        // A null attribute survives the trip: Gson writes the text null and fromJson turns it back
        // into null.
        attribute = new Gson().fromJson(in.readString(), AirCleanerBean.class);
    }

    public AirCleanerShortcutContentBean() {
        super();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(new Gson().toJson(attribute));
    }

    public static final Parcelable.Creator<AirCleanerShortcutContentBean> CREATOR = new Parcelable.Creator<AirCleanerShortcutContentBean>() {
        @Override
        public AirCleanerShortcutContentBean createFromParcel(Parcel in) {
            return new AirCleanerShortcutContentBean(in);
        }

        @Override
        public AirCleanerShortcutContentBean[] newArray(int size) {
            return new AirCleanerShortcutContentBean[size];
        }
    };

    public AirCleanerBean getAttribute() {
        return attribute;
    }

    public void setAttribute(AirCleanerBean attribute) {
        this.attribute = attribute;
    }
}
