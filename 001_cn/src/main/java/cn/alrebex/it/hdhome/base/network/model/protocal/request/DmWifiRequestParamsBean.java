/*
 * Envelope for a request: method name, request id, node id, token and a nested DmWifiParamsBean,
 * all flattened after the base class's data. writeToParcel and the Parcel constructor share one
 * field order: method, req_id, nodeid, token, params. The nested bean is written through its own
 * writeToParcel, so changing the field order in either class changes this parcel's layout.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmWifiRequestParamsBean extends ParamsBean {
    private String method;
    private int req_id;
    private String nodeid;
    private String token;
    private DmWifiParamsBean params;

    public DmWifiRequestParamsBean() {
    }

    protected DmWifiRequestParamsBean(Parcel in) {
        super(in);
        this.method = in.readString();
        this.req_id = in.readInt();
        this.nodeid = in.readString();
        this.token = in.readString();
        // readParcelable reads the class name stored by writeParcelable and builds the nested bean
        // through that class's CREATOR. A null params field round-trips as null.
        this.params = in.readParcelable(DmWifiParamsBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.method);
        // req_id travels as an int. Reading it with readLong instead would also consume part of
        // the next value and misalign every later read.
        dest.writeInt(this.req_id);
        dest.writeString(this.nodeid);
        dest.writeString(this.token);
        dest.writeParcelable(this.params, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DmWifiParamsBean getParams() {
        return params;
    }

    public void setParams(DmWifiParamsBean params) {
        this.params = params;
    }

    public static final Creator<DmWifiRequestParamsBean> CREATOR = new Creator<DmWifiRequestParamsBean>() {
        @Override
        public DmWifiRequestParamsBean createFromParcel(Parcel in) {
            return new DmWifiRequestParamsBean(in);
        }

        @Override
        public DmWifiRequestParamsBean[] newArray(int size) {
            return new DmWifiRequestParamsBean[size];
        }
    };
}
