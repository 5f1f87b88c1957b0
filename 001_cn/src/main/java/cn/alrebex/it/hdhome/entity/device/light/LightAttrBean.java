/*
 * Light attributes: colour temperature, RGB, hue and saturation, switch state, level, and
 * transition settings. Gson fills it from JSON, and it travels between components as a Parcelable.
 * writeToParcel writes the parent's fields first and then this class's fields in a fixed order.
 * The parcel constructor calls super(in) first and then reads the same fields in the same order,
 * so both must change together. The transition switch and on/off times have getters only, so they
 * are filled by Gson or by the parcel.
 */
package cn.alrebex.it.hdhome.entity.device.light;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import cn.alrebex.it.hdhome.base.network.model.entity.device.VirtualAttrBean;

/**
 * 彩光的属性
 */
public class LightAttrBean extends VirtualAttrBean implements Parcelable {

    private int temperature;
    private int r;
    private int g;
    private int b;
    /**
     * Gson accepts either the "switch" or the "switch_status" key when reading, and writes
     * "switch".
     */
    @SerializedName(value = "switch", alternate = {"switch_status"})
    private String switch_status;
    private int level;
    private int transition_time;
    private String transition_switch;
    private int transition_time_on;
    private int transition_time_off;
    private boolean need_confirm;
    private int hue;
    private int saturation;
    /**
     * Leaves every int at 0, the booleans false and the strings null until Gson or the setters
     * fill them.
     */
    public LightAttrBean(){}
    /**
     * transition_switch, transition_time_on and transition_time_off are not parameters, so they
     * keep their defaults of null and 0.
     */
    public LightAttrBean(int temperature, int r, int g, int b, String switch_status, int level, int transition_time, boolean need_confirm, int hue, int saturation) {
        this.temperature = temperature;
        this.r = r;
        this.g = g;
        this.b = b;
        this.switch_status = switch_status;
        this.level = level;
        this.transition_time = transition_time;
        this.need_confirm = need_confirm;
        this.hue = hue;
        this.saturation = saturation;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getG() {
        return g;
    }

    public void setG(int g) {
        this.g = g;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }

    public String getSwitchStatus() {
        return switch_status;
    }

    public void setSwitchStatus(String switch_status) {
        this.switch_status = switch_status;
    }

    /**
     * True only for the exact lowercase "on"; null, "off" and "ON" all give false.
     */
    public boolean isSwitchStatus() {
        return TextUtils.equals(switch_status, "on");
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getTransition_time() {
        return transition_time;
    }

    public void setTransition_time(int transition_time) {
        this.transition_time = transition_time;
    }

    public String getTransition_switch() {
        return transition_switch;
    }

    public int getTransition_time_on() {
        return transition_time_on;
    }

    public int getTransition_time_off() {
        return transition_time_off;
    }

    public boolean isNeed_confirm() {
        return need_confirm;
    }

    public void setNeed_confirm(boolean need_confirm) {
        this.need_confirm = need_confirm;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first; the parcel constructor's super(in) consumes them in the same
        // position before this class reads its own.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.temperature);
        dest.writeInt(this.r);
        dest.writeInt(this.g);
        dest.writeInt(this.b);
        dest.writeString(this.switch_status);
        dest.writeInt(this.level);
        dest.writeInt(this.transition_time);
        // The boolean is written as a byte, 1 or 0; on reading, any non-zero byte counts as true.
        dest.writeByte(this.need_confirm ? (byte) 1 : (byte) 0);
        dest.writeInt(this.hue);
        dest.writeInt(this.saturation);
        // The transition fields come last, after saturation, and the constructor reads them in
        // that same trailing order.
        dest.writeString(this.transition_switch);
        dest.writeInt(this.transition_time_on);
        dest.writeInt(this.transition_time_off);
    }

    /**
     * Used only through CREATOR. Each read takes the next value, so this sequence must mirror
     * writeToParcel exactly.
     */
    protected LightAttrBean(Parcel in) {
        super(in);
        this.temperature = in.readInt();
        this.r = in.readInt();
        this.g = in.readInt();
        this.b = in.readInt();
        this.switch_status = in.readString();
        this.level = in.readInt();
        this.transition_time = in.readInt();
        this.need_confirm = in.readByte() != 0;
        this.hue = in.readInt();
        this.saturation = in.readInt();
        this.transition_switch = in.readString();
        this.transition_time_on = in.readInt();
        this.transition_time_off = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a parcel.
     */
    public static final Parcelable.Creator<LightAttrBean> CREATOR = new Parcelable.Creator<LightAttrBean>() {
        @Override
        public LightAttrBean createFromParcel(Parcel source) {
            return new LightAttrBean(source);
        }

        @Override
        public LightAttrBean[] newArray(int size) {
            return new LightAttrBean[size];
        }
    };

    @Override
    public String toString() {
        return "LightAttrBean{" +
                "temperature=" + temperature +
                ", r=" + r +
                ", g=" + g +
                ", b=" + b +
                ", switch_status='" + switch_status + '\'' +
                ", level=" + level +
                ", transition_time=" + transition_time +
                ", need_confirm=" + need_confirm +
                ", hue=" + hue +
                ", saturation=" + saturation +
                '}';
    }
}
