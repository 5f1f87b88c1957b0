/*
 * Carries the parameters of a request that renames a member of a family: the new name, the
 * member's user id and the family id. The object is filled through the setters after the
 * no-argument constructor. It is then flattened into an Android Parcel after the ParamsBean part
 * and rebuilt through CREATOR.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 请求-修改用户名称
 */
public class FmUpdateMemberParamsBean extends ParamsBean {

    /**
     {
     "jsonrpc":"2.0",
     "method":"fm.update_member",
     "parameters":{
     "family_id":"6342244249428160614",
     "target_user_id":"6342244249428160464",
     "user_name":"aaa333333"
     },
     "id":1473137737
     }
     */
    private String user_name;
    /**
     * target_user_id names the member whose name changes. Both ids are longs because they run to
     * 19 digits, as in 6342244249428160464.
     */
    private long target_user_id;
    private long family_id;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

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

    public FmUpdateMemberParamsBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The stream order is parent part, user_name, target_user_id, family_id, which differs
        // from the field order of the JSON sample. Only this order and the one in the Parcel
        // constructor have to agree.
        super.writeToParcel(dest, flags);
        dest.writeString(this.user_name);
        dest.writeLong(this.target_user_id);
        dest.writeLong(this.family_id);
    }

    protected FmUpdateMemberParamsBean(Parcel in) {
        super(in);
        this.user_name = in.readString();
        this.target_user_id = in.readLong();
        this.family_id = in.readLong();
    }

    public static final Parcelable.Creator<FmUpdateMemberParamsBean> CREATOR = new Parcelable.Creator<FmUpdateMemberParamsBean>() {
        @Override
        public FmUpdateMemberParamsBean createFromParcel(Parcel source) {
            return new FmUpdateMemberParamsBean(source);
        }

        @Override
        public FmUpdateMemberParamsBean[] newArray(int size) {
            return new FmUpdateMemberParamsBean[size];
        }
    };


}
