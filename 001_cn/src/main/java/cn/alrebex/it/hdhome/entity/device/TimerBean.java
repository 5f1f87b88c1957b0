/*
 * Carries one timer's settings (ids, category, time, type, content, once flag, week days,
 * description and enable flag) and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the ten fields in the same order and with
 * matching types. Android rebuilds instances through CREATOR. Equality depends only on the timer
 * and device ids.
 */
package cn.alrebex.it.hdhome.entity.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class TimerBean implements Parcelable {
    private String timer_id;
    private String device_uuid;
    private int category_id;
    private String set_time;
    private int set_type;
    private String set_content;
    private int is_once;
    private String week_day;
    private String desc;
    private int is_enable;

    /**
     * Leaves the strings null and the ints 0; the fields are then filled through the setters.
     */
    public TimerBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, string, int, string, int, string,
     * int, string, string, int. Adding or moving a field in one place but not the other shifts
     * every later value.
     */
    protected TimerBean(Parcel in) {
        timer_id = in.readString();
        device_uuid = in.readString();
        category_id = in.readInt();
        set_time = in.readString();
        set_type = in.readInt();
        set_content = in.readString();
        is_once = in.readInt();
        week_day = in.readString();
        desc = in.readString();
        is_enable = in.readInt();
    }

    public static final Creator<TimerBean> CREATOR = new Creator<TimerBean>() {
        @Override
        public TimerBean createFromParcel(Parcel in) {
            return new TimerBean(in);
        }

        @Override
        public TimerBean[] newArray(int size) {
            return new TimerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timer_id);
        dest.writeString(device_uuid);
        dest.writeInt(category_id);
        dest.writeString(set_time);
        dest.writeInt(set_type);
        dest.writeString(set_content);
        dest.writeInt(is_once);
        dest.writeString(week_day);
        dest.writeString(desc);
        dest.writeInt(is_enable);
    }

    public String getTimer_id() {
        return timer_id;
    }

    public void setTimer_id(String timer_id) {
        this.timer_id = timer_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getSet_time() {
        return set_time;
    }

    public void setSet_time(String set_time) {
        this.set_time = set_time;
    }

    public int getSet_type() {
        return set_type;
    }

    public void setSet_type(int set_type) {
        this.set_type = set_type;
    }

    public String getSet_content() {
        return set_content;
    }

    public void setSet_content(String set_content) {
        this.set_content = set_content;
    }

    public void setIs_once(int is_once) {
        this.is_once = is_once;
    }

    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_once() {
        return is_once;
    }

    public int getIs_enable() {
        return is_enable;
    }

    public void setIs_enable(int is_enable) {
        this.is_enable = is_enable;
    }

    @Override
    public boolean equals(Object o) {
        // Two beans are equal when timer_id and device_uuid match, with nulls handled by
        // Objects.equals. The other eight fields are ignored, so beans with the same ids but a
        // different set_time or is_enable count as the same, and a HashSet keeps only one of them.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimerBean timerBean = (TimerBean) o;
        return Objects.equals(timer_id, timerBean.timer_id) && Objects.equals(device_uuid, timerBean.device_uuid);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal beans always produce equal
        // hash codes.
        return Objects.hash(timer_id, device_uuid);
    }
}
