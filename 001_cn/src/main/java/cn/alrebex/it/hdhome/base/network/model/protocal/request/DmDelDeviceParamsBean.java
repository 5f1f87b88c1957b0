/*
 * Request parameters for deleting a device, which is identified by a family id, a device uuid
 * string and a user id. The object is flattened into an Android Parcel and restored from it.
 * writeToParcel and the protected constructor share one field order: parent data, family_id,
 * device_uuid, user_id.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 删除设备的请求参数
 */

public class DmDelDeviceParamsBean extends ParamsBean {

    /**
     * 家id
     */
    private long family_id;
    /**
     * 设备unionID
     */
    private String device_uuid;
    /**
     * 当前用户token解密后得到的用户id
     */
    private long user_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Android looks this field up by name to rebuild the bean. It passes the Parcel straight to
     * the protected constructor.
     */
    public static final Parcelable.Creator<DmDelDeviceParamsBean> CREATOR = new Parcelable.Creator<DmDelDeviceParamsBean>() {
        @Override
        public DmDelDeviceParamsBean createFromParcel(Parcel source) {
            return new DmDelDeviceParamsBean(source);
        }

        @Override
        public DmDelDeviceParamsBean[] newArray(int size) {
            return new DmDelDeviceParamsBean[size];
        }
    };

    public DmDelDeviceParamsBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data must come first, matching the super(in) call in the constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.family_id);
        // writeString accepts null and readString returns null for it, so an unset uuid survives
        // the round trip as null.
        dest.writeString(this.device_uuid);
        dest.writeLong(this.user_id);
    }

    /**
     * Reads in write order. The string sits between the two longs, so moving either read shifts
     * every value after it.
     */
    protected DmDelDeviceParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.device_uuid = in.readString();
        this.user_id = in.readLong();
    }

}
