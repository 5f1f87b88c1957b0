/*
 * Request parameters for deleting shortcuts: a room id, family id and user id plus a list of
 * integers. All of it is written to and read from an Android Parcel in one fixed order. The list
 * is written last with writeList and read back with readArrayList, so it must stay the final field
 * on both sides.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

import java.util.ArrayList;
import java.util.List;

public class DmDelShortcutParamsBean extends ParamsBean implements Parcelable {

    private long room_id;
    private long family_id;
    private long user_id;
    /**
     * Integer entries sent with the request. This may be null, and null is kept through the Parcel
     * round trip.
     */
    private List<Integer> list;

    public static final Creator<DmDelShortcutParamsBean> CREATOR = new Creator<DmDelShortcutParamsBean>() {
        @Override
        public DmDelShortcutParamsBean createFromParcel(Parcel in) {
            return new DmDelShortcutParamsBean(in);
        }

        @Override
        public DmDelShortcutParamsBean[] newArray(int size) {
            return new DmDelShortcutParamsBean[size];
        }
    };

    public DmDelShortcutParamsBean() {
    }

    protected DmDelShortcutParamsBean(Parcel in) {
        // super(in) must run first so the parent's data is consumed before the three longs.
        super(in);
        room_id = in.readLong();
        family_id = in.readLong();
        user_id = in.readLong();
        // readArrayList returns a raw ArrayList that is assigned to List<Integer> without a check.
        // The class loader of ArrayList is enough here because the Integer values are platform
        // classes. A list written as null comes back as null.
        list = in.readArrayList(ArrayList.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(room_id);
        dest.writeLong(family_id);
        dest.writeLong(user_id);
        // writeList tags each element with its type. The list must be written after the three
        // longs to match the read order in the constructor.
        dest.writeList(list);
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

    public List<Integer> getList() {
        return list;
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }
}
