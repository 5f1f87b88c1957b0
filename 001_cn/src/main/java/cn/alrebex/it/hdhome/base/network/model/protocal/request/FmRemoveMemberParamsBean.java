/*
 * Request bean with a target user id and a family id, each parcelled as a long after the base
 * class's data. Unlike FmGetMemberInfoParamsBean, target_user_id is written and read first here,
 * so the two layouts differ even though the fields match.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class FmRemoveMemberParamsBean extends ParamsBean {

    private long target_user_id;
    private long family_id;

    public long getTarget_user_id() {
        return target_user_id;
    }

    public void setTarget_user_id(long target_user_id) {
        this.target_user_id = target_user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public FmRemoveMemberParamsBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.target_user_id);
        dest.writeLong(this.family_id);
    }

    /**
     * super(in) reads the base class's values first. The two reads after it must stay in
     * writeToParcel's order, or the ids come back exchanged.
     */
    protected FmRemoveMemberParamsBean(Parcel in) {
        super(in);
        this.target_user_id = in.readLong();
        this.family_id = in.readLong();
    }

    public static final Creator<FmRemoveMemberParamsBean> CREATOR = new Creator<FmRemoveMemberParamsBean>() {
        @Override
        public FmRemoveMemberParamsBean createFromParcel(Parcel source) {
            return new FmRemoveMemberParamsBean(source);
        }

        @Override
        public FmRemoveMemberParamsBean[] newArray(int size) {
            return new FmRemoveMemberParamsBean[size];
        }
    };
}
