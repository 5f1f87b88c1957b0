/*
 * Holds three ids from an operation result: a family id, a user id and a shortcut id. It parcels
 * them as two longs followed by an int, and the Parcel constructor reads them back in that same
 * order. The CREATOR builds instances through that constructor.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ResultBean;

/**
 * description:联动规则一键控制操作结果实体类
 */
public class DmSetTotalControlResultBean extends ResultBean {

    private long family_id;
    private long user_id;
    private int shortcut_id;

    public DmSetTotalControlResultBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only these three values. The Parcel constructor must read exactly long, long, int in
     * that order, or every later read would be misaligned.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.family_id);
        parcel.writeLong(this.user_id);
        parcel.writeInt(this.shortcut_id);
    }

    protected DmSetTotalControlResultBean(Parcel in) {
        this.family_id = in.readLong();
        this.user_id = in.readLong();
        this.shortcut_id = in.readInt();
    }

    public static final Parcelable.Creator<DmSetTotalControlResultBean> CREATOR = new Parcelable.Creator<DmSetTotalControlResultBean>() {
        @Override
        public DmSetTotalControlResultBean createFromParcel(Parcel in) {
            return new DmSetTotalControlResultBean(in);
        }

        @Override
        public DmSetTotalControlResultBean[] newArray(int size) {
            return new DmSetTotalControlResultBean[size];
        }
    };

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

    public int getShortcut_id() {
        return shortcut_id;
    }

    public void setShortcut_id(int shortcut_id) {
        this.shortcut_id = shortcut_id;
    }
}
