/*
 * Request parameters for fetching a family's room list: a family id and a user id. Both are
 * carried through an Android Parcel after the parent's data. writeToParcel writes family_id and
 * then user_id, and the protected constructor, used by CREATOR, reads them in that same order.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmGetRoomListParamsBean extends ParamsBean implements Parcelable {

    /**
     * 家id
     */
    private long family_id;
    /**
     * 当前用户token解密后得到的用户id
     */
    private long user_id;

    /**
     * Android locates this field by name to rebuild the bean from a Parcel.
     */
    public static final Creator<DmGetRoomListParamsBean> CREATOR = new Creator<DmGetRoomListParamsBean>() {
        @Override
        public DmGetRoomListParamsBean createFromParcel(Parcel in) {
            return new DmGetRoomListParamsBean(in);
        }

        @Override
        public DmGetRoomListParamsBean[] newArray(int size) {
            return new DmGetRoomListParamsBean[size];
        }
    };

    public DmGetRoomListParamsBean() {
    }

    /**
     * Both fields are longs, so reading them in the wrong order would silently swap the family and
     * user ids.
     */
    protected DmGetRoomListParamsBean(Parcel in) {
        super(in);
        family_id = in.readLong();
        user_id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data must be written before the two ids to match the super(in) call in the
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(family_id);
        dest.writeLong(user_id);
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
}
