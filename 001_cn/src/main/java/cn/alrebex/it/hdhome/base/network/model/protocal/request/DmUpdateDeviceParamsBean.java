/*
 * Holds the user, family and room ids plus a device uuid and a name for a device update request,
 * and carries them across Android Parcels. writeToParcel appends these five fields after whatever
 * the base class writes. The protected Parcel constructor reads them back after super(in) in the
 * same order, and CREATOR hands that constructor to the platform. The getters and setters only
 * store and return values, with no checks.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmUpdateDeviceParamsBean extends ParamsBean {

    private long user_id;
    private long family_id;
    private long room_id;
    private String device_uuid;
    private String name;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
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

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DmUpdateDeviceParamsBean() {
    }

    /**
     * Field order here is the parcel layout: three longs for user, family and room, then the two
     * strings. Reading them in any other order shifts the values. For example, swapping the first
     * two reads turns user_id 7 and family_id 3 into family_id 7 and user_id 3.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.user_id);
        dest.writeLong(this.family_id);
        dest.writeLong(this.room_id);
        dest.writeString(this.device_uuid);
        dest.writeString(this.name);
    }

    protected DmUpdateDeviceParamsBean(Parcel in) {
        super(in);
        this.user_id = in.readLong();
        this.family_id = in.readLong();
        this.room_id = in.readLong();
        this.device_uuid = in.readString();
        this.name = in.readString();
    }

    public static final Creator<DmUpdateDeviceParamsBean> CREATOR = new Creator<DmUpdateDeviceParamsBean>() {
        @Override
        public DmUpdateDeviceParamsBean createFromParcel(Parcel source) {
            return new DmUpdateDeviceParamsBean(source);
        }

        @Override
        public DmUpdateDeviceParamsBean[] newArray(int size) {
            return new DmUpdateDeviceParamsBean[size];
        }
    };
}
