/*
 * Holds two strings returned by a query, on top of whatever ResultBean carries. writeToParcel
 * writes the parent part first and then cloud_server and lb_server. The Parcel constructor reads
 * them back in that order after super(in).
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.response;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ResultBean;

/**
 * 查询路由云服务器返回结果
 */
public class DmQueryRouterServerResultBean extends ResultBean{

    private String cloud_server;
    private String lb_server;

    public String getCloud_server() {
        return cloud_server;
    }

    public void setCloud_server(String cloud_server) {
        this.cloud_server = cloud_server;
    }

    public String getLb_server() {
        return lb_server;
    }

    public void setLb_server(String lb_server) {
        this.lb_server = lb_server;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.cloud_server);
        dest.writeString(this.lb_server);
    }

    public DmQueryRouterServerResultBean() {
    }

    protected DmQueryRouterServerResultBean(Parcel in) {
        super(in);
        this.cloud_server = in.readString();
        this.lb_server = in.readString();
    }

    /**
     * Puts the two fields in front of the parent's toString output. Null fields print as "null"
     * through string concatenation, so a null cloud_server gives "cloud_server='null'".
     */
    @Override
    public String toString() {
        return "DmQueryRouterServerResultBean{" +
                ", cloud_server='" + cloud_server + '\'' +
                ", lb_server='" + lb_server + '\'' +
                "} " + super.toString();
    }

    public static final Parcelable.Creator<DmQueryRouterServerResultBean> CREATOR = new Parcelable.Creator<DmQueryRouterServerResultBean>() {
        @Override
        public DmQueryRouterServerResultBean createFromParcel(Parcel source) {
            return new DmQueryRouterServerResultBean(source);
        }

        @Override
        public DmQueryRouterServerResultBean[] newArray(int size) {
            return new DmQueryRouterServerResultBean[size];
        }
    };
}
