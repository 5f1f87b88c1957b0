/*
 * Request bean for reordering rooms: a family id, a user id and a list of RoomOrderBean entries,
 * parcelled after the base class's data. writeToParcel and the Parcel constructor must keep the
 * same order (family_id, user_id, list), because a Parcel stores values by position only.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.room.RoomOrderBean;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

import java.util.List;

public class DmUpdateRoomOrderParamsBean extends ParamsBean implements Parcelable {

    public static final Creator<DmUpdateRoomOrderParamsBean> CREATOR = new Creator<DmUpdateRoomOrderParamsBean>() {
        @Override
        public DmUpdateRoomOrderParamsBean createFromParcel(Parcel in) {
            return new DmUpdateRoomOrderParamsBean(in);
        }

        @Override
        public DmUpdateRoomOrderParamsBean[] newArray(int size) {
            return new DmUpdateRoomOrderParamsBean[size];
        }
    };

    private long family_id;
    private long user_id;
    private List<RoomOrderBean> list;

    public DmUpdateRoomOrderParamsBean() {
    }

    protected DmUpdateRoomOrderParamsBean(Parcel in) {
        super(in);
        family_id = in.readLong();
        user_id = in.readLong();
        // createTypedArrayList rebuilds each element through RoomOrderBean.CREATOR into a new
        // ArrayList, so the restored list is a different object from the one written. A null list
        // written by writeTypedList comes back as null, and an empty one comes back as an empty
        // list.
        list = in.createTypedArrayList(RoomOrderBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeLong(family_id);
        dest.writeLong(user_id);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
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

    public List<RoomOrderBean> getList() {
        return list;
    }

    public void setList(List<RoomOrderBean> list) {
        this.list = list;
    }
}
