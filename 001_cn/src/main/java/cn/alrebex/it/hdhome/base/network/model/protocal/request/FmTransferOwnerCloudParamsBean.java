/*
 * Carries the two ids of a request that hands a family over to a new owner: the family and the
 * member who becomes its owner. Values are set through the two-argument constructor or the
 * setters, and the object is flattened into an Android Parcel and rebuilt through CREATOR.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 请求-转移家庭所有者
 */
public class FmTransferOwnerCloudParamsBean extends ParamsBean {

    /**
    "parameters":{
        "family_id":"6342244249428160543",
        "new_owner_id":"6342244249428160463"
    }
 */
    long family_id;
    /**
     * Both ids are longs because they run to 19 digits. For example, 6342244249428160463 is below
     * Long.MAX_VALUE 9223372036854775807 but far past the int limit.
     */
    long new_owner_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getNew_owner_id() {
        return new_owner_id;
    }

    public void setNew_owner_id(long new_owner_id) {
        this.new_owner_id = new_owner_id;
    }

    public FmTransferOwnerCloudParamsBean() {

    }

    public FmTransferOwnerCloudParamsBean(long family_id, long new_owner_id) {
        this.family_id = family_id;
        this.new_owner_id = new_owner_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes family_id, then new_owner_id. The Parcel constructor reads them in that same order,
     * so changing the order on one side alone would swap the two ids.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.family_id);
        dest.writeLong(this.new_owner_id);
    }

    protected FmTransferOwnerCloudParamsBean(Parcel in) {
        this.family_id = in.readLong();
        this.new_owner_id = in.readLong();
    }

    public static final Parcelable.Creator<FmTransferOwnerCloudParamsBean> CREATOR = new Parcelable.Creator<FmTransferOwnerCloudParamsBean>() {
        @Override
        public FmTransferOwnerCloudParamsBean createFromParcel(Parcel source) {
            return new FmTransferOwnerCloudParamsBean(source);
        }

        @Override
        public FmTransferOwnerCloudParamsBean[] newArray(int size) {
            return new FmTransferOwnerCloudParamsBean[size];
        }
    };
}
