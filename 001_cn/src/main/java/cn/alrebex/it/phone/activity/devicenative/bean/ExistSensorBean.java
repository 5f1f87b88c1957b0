/*
 * Holds the settings and readings of a presence sensor, mapped by Moshi from snake_case JSON keys
 * such as "nobody_time" and "led_switch" onto camelCase fields. Every field is primitive, so a key
 * missing from the JSON leaves 0 or false rather than null. Callers therefore cannot tell an
 * absent value from a real zero.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import com.squareup.moshi.Json;

public class ExistSensorBean {

    /**
     * 无人时间
     */
    @Json(name = "nobody_time") private int noBodyTime;

    /**
     * 灵敏度
     */
    @Json(name = "sensitivity") private int sensitivity;

    /**
     * Read from the "lux_change" key and stored as received; nothing here checks its range.
     */
    @Json(name = "lux_change") private int luxChange;

    /**
     * 指示灯(true :打开 , false:关闭)
     */
    @Json(name = "led_switch") private boolean ledSwitch;

    /**
     * 光照度
     */
    @Json(name = "lux") private int lux;

    /**
     * Prints values under their Java field names, not under their JSON keys.
     */
    @Override
    public String toString() {
        return "ExistSensorBean{" +
                "noBodyTime=" + noBodyTime +
                ", sensitivity=" + sensitivity +
                ", luxChange=" + luxChange +
                ", ledSwitch=" + ledSwitch +
                ", lux=" + lux +
                '}';
    }

    public int getNoBodyTime() {
        return noBodyTime;
    }

    public void setNoBodyTime(int noBodyTime) {
        this.noBodyTime = noBodyTime;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getLuxChange() {
        return luxChange;
    }

    public void setLuxChange(int luxChange) {
        this.luxChange = luxChange;
    }

    /**
     * Boolean getter named with "is", so the property reads as ledSwitch.
     */
    public boolean isLedSwitch() {
        return ledSwitch;
    }

    public void setLedSwitch(boolean ledSwitch) {
        this.ledSwitch = ledSwitch;
    }

    public int getLux() {
        return lux;
    }

    public void setLux(int lux) {
        this.lux = lux;
    }

}
