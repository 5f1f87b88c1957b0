/*
 * Adds one device uuid string to the shortcut content base and is the parent of the single-device
 * content types, each of which appends one attribute. The parcel layout is the empty base part,
 * then the uuid, then whatever the subclass writes, and each parcel constructor must read in that
 * same order.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.room;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc:设备类快捷方式content基类
 */

public class DeviceShortcutContentBean extends BaseShortcutContentBean{
    /**
     * Filled by Gson from the content object's device_uuid key; switch content keeps a list under
     * that name in its own class.
     */
    private String device_uuid;

    protected DeviceShortcutContentBean(Parcel in) {
        super(in);
        device_uuid = in.readString();
    }

    public DeviceShortcutContentBean() {
        super();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(device_uuid);
    }

    public static final Parcelable.Creator<DeviceShortcutContentBean> CREATOR = new Parcelable.Creator<DeviceShortcutContentBean>() {
        @Override
        public DeviceShortcutContentBean createFromParcel(Parcel in) {
            return new DeviceShortcutContentBean(in);
        }

        @Override
        public DeviceShortcutContentBean[] newArray(int size) {
            return new DeviceShortcutContentBean[size];
        }
    };

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }
}
