/*
 * Holds a cleaning-robot device's state as plain fields with getters and setters. Two helpers turn
 * string fields into booleans by exact, null-safe string comparison: isSwitchStatus reads the
 * switch value, and isOnlineStatus reads the inherited connectivity value.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The class adds no parcel code of its own, and the lint check that requires a CREATOR is silenced
 * here, so parcelling relies on what BaseAttrBean provides.
 */
@SuppressLint("ParcelCreator")
public class CleanRobotBean extends BaseAttrBean {
    /**
     * This is an int, so a JSON document without this key leaves it at 0 rather than null.
     */
    private int battery_percentage;
    private String box_result;
    private String command;
    private String fan_status;
    private String mode;
    private String status;
    /**
     * switch is a Java keyword, so the field takes another name and this annotation maps it to the
     * JSON key "switch" when reading and writing.
     */
    @SerializedName("switch")
    private String switchStatus;
    private String water_level;

    public int getBattery_percentage() {
        return battery_percentage;
    }

    public void setBattery_percentage(int battery_percentage) {
        this.battery_percentage = battery_percentage;
    }

    public String getBox_result() {
        return box_result;
    }

    public void setBox_result(String box_result) {
        this.box_result = box_result;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getFan_status() {
        return fan_status;
    }

    public void setFan_status(String fan_status) {
        this.fan_status = fan_status;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getWater_level() {
        return water_level;
    }

    public void setWater_level(String water_level) {
        this.water_level = water_level;
    }

    @Override
    public String toString() {
        // The text form for logs includes only the fields declared here, not inherited ones such
        // as connectivity.
        return "CleanRobotBean{" +
                "battery_percentage='" + battery_percentage + '\'' +
                ", box_result=" + box_result +
                ", command='" + command + '\'' +
                ", fan_status=" + fan_status +
                ", mode='" + mode + '\'' +
                ", status='" + status + '\'' +
                ", switchStatus=" + switchStatus +
                ", water_level='" + water_level + '\'' +
                '}';
    }

    /**
     * TextUtils.equals is null-safe and case-sensitive: null, "off" and "ON" all give false, and
     * only the exact text "on" gives true.
     */
    public boolean isSwitchStatus() {
        return TextUtils.equals(switchStatus, "on");
    }

    /**
     * connectivity is inherited from BaseAttrBean and only the exact value "online" counts, so a
     * missing value (null) reads as offline.
     */
    @Override
    public boolean isOnlineStatus() {
        return TextUtils.equals(connectivity,"online");
    }
}
