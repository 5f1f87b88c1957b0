/*
 * Request body holding a method name, a timestamp, a request id and a params object, and it can be
 * passed through an Android Parcel. A new instance is stamped with the current time and a fresh id
 * from ProtocolUtil. One rebuilt from a Parcel keeps the values it was written with, because the
 * Parcel constructor does not run the default constructor.
 */
package cn.alrebex.it.hdnetworklib.network.common.model.protocal;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdnetworklib.network.common.biz.ProtocolUtil;

public class CommonContentReq implements Parcelable {
    private String method;
    private long timestamp;
    private int req_id;
    private ParamsBean params;

    public CommonContentReq() {
        // The timestamp is in whole seconds, since dividing the millisecond clock by 1000 drops
        // the remainder.
        setTimestamp(System.currentTimeMillis() / 1000);
        setReq_id(ProtocolUtil.getReq_id());
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getReq_id() {
        return req_id;
    }

    public void setReq_id(int req_id) {
        this.req_id = req_id;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean Params) {
        this.params = Params;
    }

    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them; changing one
        // side without the other misreads every later field.
        dest.writeString(this.method);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.req_id);
        dest.writeParcelable(this.params, flags);
    }

    protected CommonContentReq(Parcel in) {
        this.method = in.readString();
        this.timestamp = in.readLong();
        this.req_id = in.readInt();
        // ParamsBean's class loader lets the Parcel find that class when unmarshalling.
        this.params = in.readParcelable(ParamsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommonContentReq> CREATOR = new Parcelable.Creator<CommonContentReq>() {
        @Override
        public CommonContentReq createFromParcel(Parcel source) {return new CommonContentReq(source);}

        @Override
        public CommonContentReq[] newArray(int size) {return new CommonContentReq[size];}
    };
}
