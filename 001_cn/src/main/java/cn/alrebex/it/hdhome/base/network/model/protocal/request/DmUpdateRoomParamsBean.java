/*
 * Request bean for updating a room, holding its name, room id, family id and user id, and
 * flattening them into a Parcel after the base class's data. The Parcel constructor reads the four
 * values in exactly the order writeToParcel writes them. CREATOR lets the platform rebuild single
 * instances and arrays.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmUpdateRoomParamsBean extends ParamsBean implements Parcelable {

    public static final Creator<DmUpdateRoomParamsBean> CREATOR = new Creator<DmUpdateRoomParamsBean>() {
        @Override
        public DmUpdateRoomParamsBean createFromParcel(Parcel in) {
            return new DmUpdateRoomParamsBean(in);
        }

        @Override
        public DmUpdateRoomParamsBean[] newArray(int size) {
            return new DmUpdateRoomParamsBean[size];
        }
    };

    private String room_name;
    private long room_id;
    private long family_id;
    private long user_id;

    public DmUpdateRoomParamsBean() {
    }

    protected DmUpdateRoomParamsBean(Parcel in) {
        super(in);
        room_name = in.readString();
        room_id = in.readLong();
        family_id = in.readLong();
        user_id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // room_name goes first as a string, followed by three longs. A null name is allowed and
        // reads back as null, but the ids have no unset marker, so an unset id travels as 0.
        dest.writeString(room_name);
        dest.writeLong(room_id);
        dest.writeLong(family_id);
        dest.writeLong(user_id);
    }

    /**
     * 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

}
