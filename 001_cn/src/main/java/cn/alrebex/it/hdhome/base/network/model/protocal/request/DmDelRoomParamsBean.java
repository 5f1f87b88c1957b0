/*
 * Request parameters for deleting a room: the room id, family id and user id, all longs. They are
 * carried through an Android Parcel after the parent's data. The protected constructor, used by
 * CREATOR, reads the three ids in the order writeToParcel writes them: room, family, user.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmDelRoomParamsBean extends ParamsBean implements Parcelable {

    /**
     * 房间id
     */
    private long room_id;
    /**
     * 家id
     */
    private long family_id;
    /**
     * 当前用户token解密后得到的用户id
     */
    private long user_id;

    /**
     * Android locates this field by name when it unparcels the bean.
     */
    public static final Creator<DmDelRoomParamsBean> CREATOR = new Creator<DmDelRoomParamsBean>() {
        @Override
        public DmDelRoomParamsBean createFromParcel(Parcel in) {
            return new DmDelRoomParamsBean(in);
        }

        @Override
        public DmDelRoomParamsBean[] newArray(int size) {
            return new DmDelRoomParamsBean[size];
        }
    };

    public DmDelRoomParamsBean() {
    }

    /**
     * All three fields are longs. If this order and writeToParcel disagreed, no error would be
     * raised; the ids would simply be swapped, for example family_id would hold the room id.
     */
    protected DmDelRoomParamsBean(Parcel in) {
        super(in);
        room_id = in.readLong();
        family_id = in.readLong();
        user_id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first, so that super(in) in the constructor consumes exactly
        // those bytes before the ids are read.
        super.writeToParcel(dest, flags);
        dest.writeLong(room_id);
        dest.writeLong(family_id);
        dest.writeLong(user_id);
    }

    @Override
    public int describeContents() {
        return 0;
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
