/*
 * Parameters for a query about a family's router server, holding only family_id on top of what
 * ParamsBean carries. As a Parcelable, the superclass part is written and read first and the
 * single long follows, which keeps both sides aligned.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmQueryRouterServerParamsBean extends ParamsBean implements Parcelable {

    private long family_id;

    public DmQueryRouterServerParamsBean() {
    }

    protected DmQueryRouterServerParamsBean(Parcel in) {
        super(in);
        family_id = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // family_id is 0 when it was never set, and that 0 is written and restored like any other
        // value.
        dest.writeLong(family_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DmQueryRouterServerParamsBean> CREATOR = new Creator<DmQueryRouterServerParamsBean>() {
        @Override
        public DmQueryRouterServerParamsBean createFromParcel(Parcel in) {
            return new DmQueryRouterServerParamsBean(in);
        }

        @Override
        public DmQueryRouterServerParamsBean[] newArray(int size) {
            return new DmQueryRouterServerParamsBean[size];
        }
    };

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }
}
