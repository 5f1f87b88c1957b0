/*
 * Parameters for setting the server addresses of a family's router, split into a cloud_server
 * string and an lb_server string. The object is Parcelable: ParamsBean writes its part first, then
 * family_id and the two strings follow, and the protected constructor reads them back in that
 * order.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmSetRouterServerParamsBean extends ParamsBean implements Parcelable {
    /**
     * family_id : 123
     * cloud_server : 1234
     * lb_server : 1234
     */

    private long family_id;
    private String cloud_server;
    private String lb_server;

    public DmSetRouterServerParamsBean() {
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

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
        dest.writeLong(this.family_id);
        dest.writeString(this.cloud_server);
        // The two strings share one type, so swapping their write or read order would not fail at
        // runtime. It would silently exchange cloud_server and lb_server after a round trip. A
        // null value for either string stays null.
        dest.writeString(this.lb_server);
    }

    protected DmSetRouterServerParamsBean(Parcel in) {
        super(in);
        this.family_id = in.readLong();
        this.cloud_server = in.readString();
        this.lb_server = in.readString();
    }

    public static final Creator<DmSetRouterServerParamsBean> CREATOR = new Creator<DmSetRouterServerParamsBean>() {
        @Override
        public DmSetRouterServerParamsBean createFromParcel(Parcel source) {
            return new DmSetRouterServerParamsBean(source);
        }

        @Override
        public DmSetRouterServerParamsBean[] newArray(int size) {
            return new DmSetRouterServerParamsBean[size];
        }
    };
}
