/*
 * Gson-mapped air conditioner state reported by the backend, adding mode, speed, wind direction,
 * and set and ambient temperatures to the shared BaseAttrBean fields. Values are kept as received,
 * strings for modes and ints for temperatures, through plain getters and setters with no
 * conversion.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import com.google.gson.annotations.SerializedName;

/**
 * 空调对应后台属性
 */

public class AirConditionAttrBean extends BaseAttrBean {
    /**
     * Reads the on/off state from either "switch" or "switchStatus" in incoming JSON, while
     * serializing writes "switch". If both keys appear, Gson keeps whichever comes last.
     */
    @SerializedName(value = "switch",alternate = {"switchStatus"})
    private String switchStatus;//开关状态
    /**
     * Target temperature set on the unit, distinct from env_temperature, which is the measured
     * room value. Both read 0 when absent.
     */
    private int temperature;//设置的温度
    private int env_temperature;//环境温度
    private String mode;//模式
    private String speed;//风速
    private String wind_up_down;//上下风向
    private String wind_left_right;//左右风向
    private String auxiliary_heating_mode;//辅热模式
    private String operation;//操作
    private String deviceModel; //deviceModel 产品型号
    private String manufactureId; //manufactureId 厂商ID
    private String deviceCategory; //deviceCategory 产品大类
    private int deviceSubCategory; //deviceSubCategory 产品小类

    /**
     * Fallback values for callers. The fields here are not initialized from them, so a bean parsed
     * without speed or temperature still holds null and 0.
     */
    public static final String DEFAULT_SPEED_VALUE = "中风";
    public static final int DEFAULT_TEMPERATURE_VALUE = 25;

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getEnv_temperature() {
        return env_temperature;
    }

    public void setEnv_temperature(int env_temperature) {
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
