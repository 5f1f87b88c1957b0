/*
 * Holds the attribute set reported for a door lock: open and close counters, the identified user,
 * battery level, open and close types, alarm state, the switch value and an error list, on top of
 * what BaseAttrBean holds. Gson fills it from JSON, and it moves between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the same
 * order, each after the superclass's own part, so a field added to one must be added to the other
 * at the same position.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:    门锁(属性)实体
 */

public class DoorLockAttrBean extends BaseAttrBean implements Parcelable {

    private int switch_open_cnt;
    private int switch_close_cnt;
    private int user_identify;
    private String user_name;
    private int is_user_operate;
    private int battery_percentage;
    private int open_type;
    private int close_type;
    private int alarm_state;

    /**
     * The JSON key is "switch", a Java keyword that cannot be a field name, so Gson maps it onto
     * switchStatus through this annotation.
     */
    @SerializedName("switch")
    private String switchStatus;

    /**
     * Elements are untyped, so Gson builds them as its own default types, such as strings,
     * numbers, maps and lists.
     */
    private List<Object> error;

    /**
     * Lists every field declared here but none of BaseAttrBean's; a null error list prints as
     * "null".
     */
    @Override
    public String toString() {
        return "DoorLockAttrBean{" +
                "switch_open_cnt=" + switch_open_cnt +
                ", switch_close_cnt=" + switch_close_cnt +
                ", user_identify=" + user_identify +
                ", user_name='" + user_name + '\'' +
                ", is_user_operate=" + is_user_operate +
                ", battery_percentage=" + battery_percentage +
                ", open_type=" + open_type +
                ", close_type=" + close_type +
                ", alarm_state=" + alarm_state +
                ", switchStatus='" + switchStatus + '\'' +
                ", error=" + error +
                '}';
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only thing
     * this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its part first, matching the super(in) call that starts the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.switch_open_cnt);
        dest.writeInt(this.switch_close_cnt);
        dest.writeInt(this.user_identify);
        dest.writeString(this.user_name);
        dest.writeInt(this.is_user_operate);
        dest.writeInt(this.battery_percentage);
        dest.writeInt(this.open_type);
        dest.writeInt(this.close_type);
        dest.writeInt(this.alarm_state);
        dest.writeString(this.switchStatus);
        // A null list is written as a marker that readList turns into an empty list, so a null
        // error comes back empty, not null.
        dest.writeList(this.error);
        // connectivity is not declared here and comes from BaseAttrBean; it is written last, so
        // the constructor must read it last too.
        dest.writeString(this.connectivity);
    }

    /**
     * Lets Gson and callers create an empty instance: the ints start at 0, the strings and the
     * list at null.
     */
    public DoorLockAttrBean() {
    }

    protected DoorLockAttrBean(Parcel in) {
        super(in);
        this.switch_open_cnt = in.readInt();
        this.switch_close_cnt = in.readInt();
        this.user_identify = in.readInt();
        this.user_name = in.readString();
        this.is_user_operate = in.readInt();
        this.battery_percentage = in.readInt();
        this.open_type = in.readInt();
        this.close_type = in.readInt();
        this.alarm_state = in.readInt();
        this.switchStatus = in.readString();
        // readList adds into the list it is given and does not create one, so the list must exist
        // before the call.
        this.error = new ArrayList<Object>();
        in.readList(this.error, Object.class.getClassLoader());
        this.connectivity = in.readString();
    }

    /**
     * Android finds this field by its name CREATOR to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<DoorLockAttrBean> CREATOR = new Creator<DoorLockAttrBean>() {
        @Override
        public DoorLockAttrBean createFromParcel(Parcel source) {
            return new DoorLockAttrBean(source);
        }

        @Override
        public DoorLockAttrBean[] newArray(int size) {
            return new DoorLockAttrBean[size];
        }
    };

    public int getSwitch_open_cnt() {
        return switch_open_cnt;
    }

    public void setSwitch_open_cnt(int switch_open_cnt) {
        this.switch_open_cnt = switch_open_cnt;
    }

    public int getSwitch_close_cnt() {
        return switch_close_cnt;
    }

    public void setSwitch_close_cnt(int switch_close_cnt) {
        this.switch_close_cnt = switch_close_cnt;
    }

    public int getUser_identify() {
        return user_identify;
    }

    public void setUser_identify(int user_identify) {
        this.user_identify = user_identify;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getIs_user_operate() {
        return is_user_operate;
    }

    public void setIs_user_operate(int is_user_operate) {
        this.is_user_operate = is_user_operate;
    }

    public int getBattery_percentage() {
        return battery_percentage;
    }

    public void setBattery_percentage(int battery_percentage) {
        this.battery_percentage = battery_percentage;
    }

    public int getOpen_type() {
        return open_type;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public int getClose_type() {
        return close_type;
    }

    public void setClose_type(int close_type) {
        this.close_type = close_type;
    }

    public int getAlarm_state() {
        return alarm_state;
    }

    public void setAlarm_state(int alarm_state) {
        this.alarm_state = alarm_state;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public List<Object> getError() {
        return error;
    }

    public void setError(List<Object> error) {
        this.error = error;
    }

    public static Creator<DoorLockAttrBean> getCREATOR() {
        return CREATOR;
    }
}
