/*
 * Holds a device's reported control state: the switch, the set and ambient temperatures, mode,
 * speed, two wind directions, heating mode, operation, low-temperature protection, cool and heat
 * setpoints, and device identity fields. Except for the switch, which is bound by annotation to
 * either of two JSON keys, all fields are plain values with getters and setters and no checks.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import com.google.gson.annotations.SerializedName;

/**
 * The class is used for
 *
 * @desc 智弛通用mqtt 属性
 */
public class SmartBleLinkAttrBean extends BaseAttrBean {


    /**
     * Default values a caller can fall back to for speed and temperature. The temperature default
     * is an int, while the temperature field is a double.
     */
    public static final String DEFAULT_SPEED_VALUE = "中风";
    public static final int DEFAULT_TEMPERATURE_VALUE = 25;

    /**
     * When parsing, Gson accepts the value under either "switch" or "switchStatus"; when writing,
     * it always uses "switch".
     */
    @SerializedName(value = "switch", alternate = {"switchStatus"})
    private String switchStatus;

    /**
     * The target temperature is a double, so both 25 and 25.5 fit, while temp_cool and temp_heat
     * below are strings.
     */
    private double temperature;
    private double env_temperature;//环境温度
    private String mode;
    private String speed;
    private String wind_up_down;
    private String wind_left_right;
    private String auxiliary_heating_mode;
    private String operation;
    /**
     * 低温保护开关 on|off
     */
    private String lowtemp_protect;
    /**
     * 制冷温度
     */
    private String temp_cool;
    /**
     * 制热温度
     */
    private String temp_heat;
    /**
     * 机型
     */
    private String deviceModel;
    /**
     * 厂家
     */
    private String manufactureId;
    /**
     * 设备分类
     */
    private String deviceCategory;
    /**
     * An int, so it reads 0 when never set, unlike the string identity fields above, which read
     * null.
     */
    private int deviceSubCategory;


    /**
     * The method names differ from the field. The serialized key comes from the field
     * lowtemp_protect, so renaming the field changes the key, while renaming these methods does
     * not.
     */
    public String getLowtempProtectSwitchStatus() {
        return lowtemp_protect;
    }

    public void setLowtempProtectSwitchStatus(String switchStatus) {
        this.lowtemp_protect = switchStatus;
    }

    /**
     * Return the strings as stored; any numeric conversion is left to the caller.
     */
    public String getTempCool() {
        return temp_cool;
    }

    public void setTempCool(String tempCool) {
        this.temp_cool = tempCool;
    }

    public String getTempHeat() {
        return temp_heat;
    }

    public void setTempHeat(String tempHeat) {
        this.temp_heat = tempHeat;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public double getEnv_temperature() {
        return env_temperature;
    }

    public void setEnv_temperature(double env_temperature) {
        this.env_temperature = env_temperature;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getWind_up_down() {
        return wind_up_down;
    }

    public void setWind_up_down(String wind_up_down) {
        this.wind_up_down = wind_up_down;
    }

    public String getWind_left_right() {
        return wind_left_right;
    }

    public void setWind_left_right(String wind_left_right) {
        this.wind_left_right = wind_left_right;
    }

    public String getAuxiliary_heating_mode() {
        return auxiliary_heating_mode;
    }

    public void setAuxiliary_heating_mode(String auxiliary_heating_mode) {
        this.auxiliary_heating_mode = auxiliary_heating_mode;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getManufactureId() {
        return manufactureId;
    }

    public void setManufactureId(String manufactureId) {
        this.manufactureId = manufactureId;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(String deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getDeviceSubCategory() {
        return deviceSubCategory;
    }

    public void setDeviceSubCategory(int deviceSubCategory) {
        this.deviceSubCategory = deviceSubCategory;
    }

}
