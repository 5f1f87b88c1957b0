/*
 * Describes one client entry: a user id, a uuid, device strings, a login time stored as a long,
 * and a phone name. It implements Parcelable directly rather than extending ResultBean, so
 * writeToParcel and the Parcel constructor handle every field themselves. The CREATOR rebuilds an
 * instance through that constructor, and newArray supports arrays of these entries.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 已登录的其他客户端
 */
public class UmGetOtherLoginClientBean implements Parcelable{

    private long user_id;
    private String uuid;
    private String ios_type;
    private String hardware_version;
    private long login_time;
    private String phone_name;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIos_type() {
        return ios_type;
    }

    public void setIos_type(String ios_type) {
        this.ios_type = ios_type;
    }

    public String getHardware_version() {
        return hardware_version;
    }

    public void setHardware_version(String hardware_version) {
        this.hardware_version = hardware_version;
    }

    public long getLogin_time() {
        return login_time;
    }

    public void setLogin_time(long login_time) {
        this.login_time = login_time;
    }

    public String getPhone_name() {
        return phone_name;
    }

    public void setPhone_name(String phone_name) {
        this.phone_name = phone_name;
    }

    /**
     * Leaves both longs at 0 and every string null until the setters run.
     */
    public UmGetOtherLoginClientBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is long, string, string, string, long, string. The constructor below must keep
     * that same order, because a Parcel stores values without names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.user_id);
        dest.writeString(this.uuid);
        dest.writeString(this.ios_type);
        dest.writeString(this.hardware_version);
        dest.writeLong(this.login_time);
        dest.writeString(this.phone_name);
    }

    /**
     * Reads back in writeToParcel order. A null written for any string field reads back as null,
     * so uuid, ios_type, hardware_version and phone_name may each be null after unparcelling.
     */
    protected UmGetOtherLoginClientBean(Parcel in) {
        this.user_id = in.readLong();
        this.uuid = in.readString();
        this.ios_type = in.readString();
        this.hardware_version = in.readString();
        this.login_time = in.readLong();
        this.phone_name = in.readString();
    }

    public static final Creator<UmGetOtherLoginClientBean> CREATOR = new Creator<UmGetOtherLoginClientBean>() {
        @Override
        public UmGetOtherLoginClientBean createFromParcel(Parcel in) {
            return new UmGetOtherLoginClientBean(in);
        }

        @Override
        public UmGetOtherLoginClientBean[] newArray(int size) {
            return new UmGetOtherLoginClientBean[size];
        }
    };
}
