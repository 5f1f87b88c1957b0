/*
 * Carries the parameters of a request that unbinds a router: the family id and the unbind time.
 * The object is written into an Android Parcel after its ParamsBean part and comes back out
 * through CREATOR and the Parcel constructor.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

/**
 * 路由器解绑
 */
public class FmUnbindRouterParamsBean extends ParamsBean implements Parcelable {

    /**
     * family_id : 423
     * unbind_time : 1234567891015
     */
    private long family_id;
    /**
     * The sample 1234567891015 has 13 digits, which is above the int limit of 2147483647, so the
     * time is held as a long.
     */
    private long unbind_time;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUnbind_time() {
        return unbind_time;
    }

    public void setUnbind_time(long unbind_time) {
        this.unbind_time = unbind_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent part goes first, and the Parcel constructor's super(in) reads it first, so
        // the two longs always follow it in the stream.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.family_id);
        dest.writeLong(this.unbind_time);
    }

    public FmUnbindRouterParamsBean() {
    }

    protected FmUnbindRouterParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.unbind_time = in.readLong();
    }

    public static final Parcelable.Creator<FmUnbindRouterParamsBean> CREATOR = new Parcelable.Creator<FmUnbindRouterParamsBean>() {
        @Override
        public FmUnbindRouterParamsBean createFromParcel(Parcel source) {
            return new FmUnbindRouterParamsBean(source);
        }

        @Override
        public FmUnbindRouterParamsBean[] newArray(int size) {
            return new FmUnbindRouterParamsBean[size];
        }
    };
}
