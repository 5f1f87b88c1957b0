/*
 * One user's role, as a user id and a role, that can pass through a Parcel. writeToParcel writes
 * user_id as a long and then role as an int. The Parcel constructor reads them back in that order
 * and with the same types. CREATOR builds instances from a Parcel and sizes arrays.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.family;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 成员权限的一项
 */
public class UserRightsBean implements Parcelable {

    private long user_id;
    private int role;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public UserRightsBean() {
    }

    protected UserRightsBean(Parcel in) {
        // Reading in a different order or with a different type here would misread every value
        // that follows in the parcel.
        this.user_id = in.readLong();
        this.role = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.user_id);
        dest.writeInt(this.role);
    }

    public static final Creator<UserRightsBean> CREATOR = new Creator<UserRightsBean>() {
        @Override
        public UserRightsBean createFromParcel(Parcel source) {
            return new UserRightsBean(source);
        }

        @Override
        public UserRightsBean[] newArray(int size) {
            return new UserRightsBean[size];
        }
    };
}
