/*
 * Request bean naming a family and a target user by their ids, both parcelled as longs after the
 * base class's data. writeToParcel writes family_id then target_user_id, and the protected Parcel
 * constructor reads them in the same order, so each value lands in its own field.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class FmGetMemberInfoParamsBean extends ParamsBean {

    private long family_id;
    private long target_user_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getTarget_user_id() {
        return target_user_id;
    }

    public void setTarget_user_id(long target_user_id) {
        this.target_user_id = target_user_id;
    }

    public FmGetMemberInfoParamsBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Both fields are longs, so swapping their order on one side would not fail but would
        // silently exchange the two ids. For example, family 5 and user 9 would come back as
        // family 9 and user 5.
        dest.writeLong(this.family_id);
        dest.writeLong(this.target_user_id);
    }

    protected FmGetMemberInfoParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.target_user_id = in.readLong();
    }

    public static final Creator<FmGetMemberInfoParamsBean> CREATOR = new Creator<FmGetMemberInfoParamsBean>() {
        @Override
        public FmGetMemberInfoParamsBean createFromParcel(Parcel source) {
            return new FmGetMemberInfoParamsBean(source);
        }

        @Override
        public FmGetMemberInfoParamsBean[] newArray(int size) {
            return new FmGetMemberInfoParamsBean[size];
        }
    };
}
