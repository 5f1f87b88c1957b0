/*
 * Envelope carrying a method, node id, request id, timestamp and a nested
 * DmSetZigbeeBulbParamsBean. Callers fill it either through setters or through the five-argument
 * constructor. Either way, writeToParcel appends the fields after the base class's data, and the
 * protected Parcel constructor reads them back in the same order so CREATOR can rebuild the bean.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmZigbeeRequestParamsBean extends ParamsBean {

    private String method;
    private String nodeid;
    private int req_id;
    private long timestamp;
    private DmSetZigbeeBulbParamsBean params;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public DmSetZigbeeBulbParamsBean getParams() {
        return params;
    }

    public void setParams(DmSetZigbeeBulbParamsBean params) {
        this.params = params;
    }

    public DmZigbeeRequestParamsBean() {
        super();
    }

    /**
     * Stores all five references and values as given. The base class is initialised through its
     * implicit no-argument constructor, as with the empty constructor above.
     */
    public DmZigbeeRequestParamsBean(String method, String nodeid, int req_id, long timestamp, DmSetZigbeeBulbParamsBean params) {
        this.method = method;
        this.nodeid = nodeid;
        this.req_id = req_id;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.method);
        dest.writeString(this.nodeid);
        // The order string, string, int, long, parcelable is the layout the Parcel constructor
        // expects. Moving the timestamp write before req_id would make readInt land on timestamp
        // bytes and misalign every later read.
        dest.writeInt(this.req_id);
        dest.writeLong(this.timestamp);
        dest.writeParcelable(this.params, flags);
    }

    protected DmZigbeeRequestParamsBean(Parcel in) {
        super(in);
        this.method = in.readString();
        this.nodeid = in.readString();
        this.req_id = in.readInt();
        this.timestamp = in.readLong();
        // A null params comes back as null. Otherwise, the class name stored by writeParcelable
        // selects the CREATOR used to rebuild it.
        this.params = in.readParcelable(DmSetZigbeeBulbParamsBean.class.getClassLoader());
    }

    public static final Creator<DmZigbeeRequestParamsBean> CREATOR = new Creator<DmZigbeeRequestParamsBean>() {
        @Override
        public DmZigbeeRequestParamsBean createFromParcel(Parcel source) {
            return new DmZigbeeRequestParamsBean(source);
        }

        @Override
        public DmZigbeeRequestParamsBean[] newArray(int size) {
            return new DmZigbeeRequestParamsBean[size];
        }
    };
}
