/*
 * Alert record that can be passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor move the nine fields in the same fixed order, and CREATOR is how the
 * system rebuilds instances from a Parcel. The no-argument constructor plus setters allow building
 * an alert without a Parcel.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

public class AlertBean implements Parcelable {

    private int alert_id;
    private int alert_type_id;
    private long device_id;
    private long family_id;
    private String alert_msg;
    private long handler_user_id;
    private int alert_status;
    private int alert_created_at;
    private int alert_handler_at;

    public int getAlert_id() {
        return alert_id;
    }

    public void setAlert_id(int alert_id) {
        this.alert_id = alert_id;
    }

    public int getAlert_type_id() {
        return alert_type_id;
    }

    public void setAlert_type_id(int alert_type_id) {
        this.alert_type_id = alert_type_id;
    }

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

    public String getAlert_msg() {
        return alert_msg;
    }

    public void setAlert_msg(String alert_msg) {
        this.alert_msg = alert_msg;
    }

    public long getHandler_user_id() {
        return handler_user_id;
    }

    public void setHandler_user_id(long handler_user_id) {
        this.handler_user_id = handler_user_id;
    }

    public int getAlert_status() {
        return alert_status;
    }

    public void setAlert_status(int alert_status) {
        this.alert_status = alert_status;
    }

    public int getAlert_created_at() {
        return alert_created_at;
    }

    public void setAlert_created_at(int alert_created_at) {
        this.alert_created_at = alert_created_at;
    }

    public int getAlert_handler_at() {
        return alert_handler_at;
    }

    public void setAlert_handler_at(int alert_handler_at) {
        this.alert_handler_at = alert_handler_at;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types here are a contract with the Parcel constructor: int, int, long,
        // long, String, long, int, int, int. Adding or reordering a field on one side only shifts
        // every later read and corrupts the values.
        dest.writeInt(this.alert_id);
        dest.writeInt(this.alert_type_id);
        dest.writeLong(this.device_id);
        dest.writeLong(this.family_id);
        dest.writeString(this.alert_msg);
        dest.writeLong(this.handler_user_id);
        dest.writeInt(this.alert_status);
        dest.writeInt(this.alert_created_at);
        dest.writeInt(this.alert_handler_at);
    }

    public AlertBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; it is protected so
     * subclasses can chain to it.
     */
    protected AlertBean(Parcel in) {
        this.alert_id = in.readInt();
        this.alert_type_id = in.readInt();
        this.device_id = in.readLong();
        this.family_id = in.readLong();
        this.alert_msg = in.readString();
        this.handler_user_id = in.readLong();
        this.alert_status = in.readInt();
        this.alert_created_at = in.readInt();
        this.alert_handler_at = in.readInt();
    }

    /**
     * Required for Parcelable: the system finds this static field to rebuild alerts from a Parcel
     * and to size arrays of them.
     */
    public static final Parcelable.Creator<AlertBean> CREATOR = new Parcelable.Creator<AlertBean>() {
        @Override
        public AlertBean createFromParcel(Parcel source) {
            return new AlertBean(source);
        }

        @Override
        public AlertBean[] newArray(int size) {
            return new AlertBean[size];
        }
    };
}
