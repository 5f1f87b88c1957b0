/*
 * Holds a sensor device's numeric readings and settings plus two string states, as plain fields
 * with getters, setters and a text form for logs. It adds no parcel code or helpers of its own.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

public class ExistSensorAttrBean extends BaseAttrBean {
    /**
     * The four int fields default to 0 when they are not set, so 0 cannot be told apart from a
     * missing value here.
     */
    private int nobody_time;
    private int sensitivity;
    private int lux_change;
    private int lux;
    /**
     * status and led_switch stay raw strings, and no helper here turns them into booleans.
     */
    private String status;
    private String led_switch;

    public int getLux() {
        return lux;
    }

    public void setLux(int lux) {
        this.lux = lux;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getNobody_time() {
        return nobody_time;
    }

    public void setNobody_time(int nobody_time) {
        this.nobody_time = nobody_time;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getLux_change() {
        return lux_change;
    }

    public void setLux_change(int lux_change) {
        this.lux_change = lux_change;
    }

    public String getLed_switch() {
        return led_switch;
    }

    public void setLed_switch(String led_switch) {
        this.led_switch = led_switch;
    }

    @Override
    public String toString() {
        // Lists only the fields declared here, not inherited ones.
        return "ExistSensorAttrBean{" +
                "nobody_time=" + nobody_time +
                ", sensitivity=" + sensitivity +
                ", lux_change=" + lux_change +
                ", lux=" + lux +
                ", status='" + status + '\'' +
                ", led_switch='" + led_switch + '\'' +
                '}';
    }
}
