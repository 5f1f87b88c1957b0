/*
 * Request parameters for stopping a device add, made of a device category id, family id, room id
 * and user id. Instances cross Android component boundaries as a Parcel. writeToParcel writes the
 * parent's data and then the four ids. The protected constructor, reached through CREATOR, reads
 * them back in the same order. Both sides must change together whenever a field is added or
 * reordered.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * Describe:终止添加设备
 */
public class DmAddDeviceAbortParamsBean extends ParamsBean {

    /**
     * 当前设备所属设备分类（网关设备传“0”）
     */
    private int device_category_id;
    /**
     * 家id
     */
    private long family_id;
    /**
     * 添加设备的房间id （网关设备传“0”）
     */
    private long room_id;
    /**
     * 当前用户token解密后得到的用户id
     */
    private long user_id;


    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data is written first because the Parcel constructor calls super(in) before
        // reading its own fields. After that comes one int followed by three longs, which must
        // match the read order exactly.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.device_category_id);
        dest.writeLong(this.family_id);
        dest.writeLong(this.room_id);
        dest.writeLong(this.user_id);
    }

    public DmAddDeviceAbortParamsBean() {
    }

    /**
     * Only CREATOR calls this. If the order drifted from writeToParcel, for example by reading
     * room_id before family_id, both longs would be read without error but land in the wrong
     * fields.
     */
    protected DmAddDeviceAbortParamsBean(Parcel in) {
        super(in);
        this.device_category_id = in.readInt();
        this.family_id = in.readLong();
        this.room_id = in.readLong();
        this.user_id = in.readLong();
    }

    /**
     * Android finds this public static field by its name to rebuild instances from a Parcel, and
     * it uses newArray for typed arrays.
     */
    public static final Parcelable.Creator<DmAddDeviceAbortParamsBean> CREATOR = new Parcelable.Creator<DmAddDeviceAbortParamsBean>() {
        @Override
        public DmAddDeviceAbortParamsBean createFromParcel(Parcel source) {
            return new DmAddDeviceAbortParamsBean(source);
        }

        @Override
        public DmAddDeviceAbortParamsBean[] newArray(int size) {
            return new DmAddDeviceAbortParamsBean[size];
        }
    };
}
