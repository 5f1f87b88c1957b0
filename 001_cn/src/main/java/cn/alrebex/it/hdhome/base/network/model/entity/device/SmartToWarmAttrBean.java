/*
 * Carries several string settings and two integer readings on top of BaseAttrBean, filled by Gson
 * from JSON. toString prints all of them, including the inherited connectivity value.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import com.google.gson.annotations.SerializedName;

public class SmartToWarmAttrBean extends BaseAttrBean {
    /**
     * A field cannot be named switch because that is a Java keyword. Gson reads either the JSON
     * key "switch" or "switchStatus" into this field, and the last one met wins if both appear.
     * When writing, Gson always emits "switch".
     */
    @SerializedName(value = "switch", alternate = {"switchStatus"})
    private String switchStatus;
    private String mode;
    /**
     * The temperature settings and speed are kept as strings, unlike the two int readings below,
     * so callers must parse them before doing arithmetic.
     */
    private String temp_heat;
    private String temp_cool;
    private String speed;
    private String lowtemp_protect;
    /**
     * Both int readings default to 0 when the JSON omits them, so a missing reading cannot be told
     * apart from a real 0.
     */
    private int env_temperature;
    private int temperature;

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTemp_heat() {
        return temp_heat;
    }

    public void setTemp_heat(String temp_heat) {
        this.temp_heat = temp_heat;
    }

    public String getTemp_cool() {
        return temp_cool;
    }

    public void setTemp_cool(String temp_cool) {
        this.temp_cool = temp_cool;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getLowtemp_protect() {
        return lowtemp_protect;
    }

    public void setLowtemp_protect(String lowtemp_protect) {
        this.lowtemp_protect = lowtemp_protect;
    }

    public int getEnv_temperature() {
        return env_temperature;
    }

    public void setEnv_temperature(int env_temperature) {
        this.env_temperature = env_temperature;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    @Override
    public String toString() {
        // A null string field prints inside its quotes as the text null, e.g. mode='null', while
        // the int readings print bare, e.g. temperature=0.
        return "SmartToWarmAttrBean{" +
                "connectivity='" + connectivity + '\'' +
                ", switchStatus='" + switchStatus + '\'' +
                ", mode='" + mode + '\'' +
                ", temp_heat='" + temp_heat + '\'' +
                ", temp_cool='" + temp_cool + '\'' +
                ", speed='" + speed + '\'' +
                ", lowtemp_protect='" + lowtemp_protect + '\'' +
                ", env_temperature=" + env_temperature +
                ", temperature=" + temperature +
                '}';
    }
}
