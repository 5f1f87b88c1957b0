/*
 * Parameters for reporting a device status in a family, with the same five fields as the alert
 * report: device_id, family_id, a numeric report_type, a report_msg text and created_at. Setters
 * fill the values before the object is sent. As a Parcelable it writes ParamsBean's part first,
 * then the five fields in declaration order, and the protected Parcel constructor reads them back
 * in that same order.
 */
package cn.alrebex.it.hdhome.base.network.model.protocal.request;

import android.os.Parcel;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.ParamsBean;

public class DmReportDevStatusParamsBean extends ParamsBean {
    /**
     * device_id : 10
     * family_id : 123
     * report_type : 1
     * report_msg : 设备掉电啦
     * created_at : 1234567
     */

    private long device_id;
    private long family_id;
    private int report_type;
    private String report_msg;
    /**
     * A long, like the sample value 1234567 above; the shown code attaches no unit to it and
     * passes it through unchanged.
     */
    private long created_at;

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getReport_type() {
        return report_type;
    }

    public void setReport_type(int report_type) {
        this.report_type = report_type;
    }

    public String getReport_msg() {
        return report_msg;
    }

    public void setReport_msg(String report_msg) {
        this.report_msg = report_msg;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public DmReportDevStatusParamsBean(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.device_id);
        dest.writeLong(this.family_id);
        dest.writeInt(this.report_type);
        dest.writeString(this.report_msg);
        dest.writeLong(this.created_at);
    }

    protected DmReportDevStatusParamsBean(Parcel in) {
        super(in);
        this.device_id = in.readLong();
        this.family_id = in.readLong();
        // report_type goes through writeInt and readInt as a 32-bit value, while the ids around it
        // are 64-bit longs. Reading it with readLong would consume eight bytes and shift
        // report_msg and created_at.
        this.report_type = in.readInt();
        this.report_msg = in.readString();
        this.created_at = in.readLong();
    }

    public static final Creator<DmReportDevStatusParamsBean> CREATOR = new Creator<DmReportDevStatusParamsBean>() {
        @Override
        public DmReportDevStatusParamsBean createFromParcel(Parcel source) {
            return new DmReportDevStatusParamsBean(source);
        }

        @Override
        public DmReportDevStatusParamsBean[] newArray(int size) {
            return new DmReportDevStatusParamsBean[size];
        }
    };
}
