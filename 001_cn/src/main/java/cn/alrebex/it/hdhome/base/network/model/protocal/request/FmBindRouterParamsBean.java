/*
 * Request bean binding a router to a family: family id, router uuid, router password and bind
 * time, flattened after the base class's data. writeToParcel and the protected Parcel constructor
 * share one order (long, string, string, long). CREATOR passes the Parcel constructor to the
 * platform for rebuilding single instances and arrays.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class FmBindRouterParamsBean extends ParamsBean implements Parcelable {

    private long family_id;
    private String router_uuid;
    private String router_pwd;
    private long bind_time;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getRouter_uuid() {
        return router_uuid;
    }

    public void setRouter_uuid(String router_uuid) {
        this.router_uuid = router_uuid;
    }

    public String getRouter_pwd() {
        return router_pwd;
    }

    public void setRouter_pwd(String router_pwd) {
        this.router_pwd = router_pwd;
    }

    public long getBind_time() {
        return bind_time;
    }

    public void setBind_time(long bind_time) {
        this.bind_time = bind_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.family_id);
        dest.writeString(this.router_uuid);
        // Both strings may be null and read back as null. The longs have no unset marker, so an
        // unset bind_time travels as 0.
        dest.writeString(this.router_pwd);
        dest.writeLong(this.bind_time);
    }

    /**
     * Leaves every field at its default, 0 or null, until the setters fill it.
     */
    public FmBindRouterParamsBean() {
    }

    protected FmBindRouterParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.router_uuid = in.readString();
        this.router_pwd = in.readString();
        this.bind_time = in.readLong();
    }

    public static final Parcelable.Creator<FmBindRouterParamsBean> CREATOR = new Parcelable.Creator<FmBindRouterParamsBean>() {
        @Override
        public FmBindRouterParamsBean createFromParcel(Parcel source) {
            return new FmBindRouterParamsBean(source);
        }

        @Override
        public FmBindRouterParamsBean[] newArray(int size) {
            return new FmBindRouterParamsBean[size];
        }
    };
}
