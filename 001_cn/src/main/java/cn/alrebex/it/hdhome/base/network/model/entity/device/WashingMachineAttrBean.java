/*
 * Holds a large set of values on top of BaseAttrBean, all filled by Gson from JSON: settings and
 * status fields, device descriptors, consumption figures and additive statuses. isOpen turns the
 * raw switch string into a flag. The consumption setters take long values and store them as float.
 * toString prints every field this class declares, but not the inherited connectivity.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class WashingMachineAttrBean extends BaseAttrBean {

    /**
     * Gson maps the JSON key "switch" here because switch is a keyword; no alternate key is
     * accepted.
     */
    @SerializedName(value = "switch")
    private String switchStatus;//洗衣机开关状态
    private String add_laundry_switch;//加衣
    private String status;//运行状态
    /**
     * temperature, reserve_wash, time_left and spin are ints, so they default to 0 when the JSON
     * leaves them out.
     */
    private int temperature;//温度
    private String auto_detergent_switch;//自动添加洗衣液
    private int reserve_wash;//预约洗衣
    private String sterilization;//除菌
    private int time_left;//剩余时间
    private int spin;//脱水功能
    private String child_lock_switch;//童锁
    private String mode;//模式

    // 开关状态为 "on" 时视为开启
    public boolean isOpen() {
        // This goes through getSwitchStatus rather than the field. TextUtils.equals returns false
        // for null, so a missing switch value reads as closed. The match is exact, so "ON" or "On"
        // also read as closed.
        return TextUtils.equals(getSwitchStatus(),"on");
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getAdd_laundry_switch() {
        return add_laundry_switch;
    }

    public void setAdd_laundry_switch(String add_laundry_switch) {
        this.add_laundry_switch = add_laundry_switch;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public String getAuto_detergent_switch() {
        return auto_detergent_switch;
    }

    public void setAuto_detergent_switch(String auto_detergent_switch) {
        this.auto_detergent_switch = auto_detergent_switch;
    }

    public int getReserve_wash() {
        return reserve_wash;
    }

    public void setReserve_wash(int reserve_wash) {
        this.reserve_wash = reserve_wash;
    }

    public String getSterilization() {
        return sterilization;
    }

    public void setSterilization(String sterilization) {
        this.sterilization = sterilization;
    }

    public int getTime_left() {
        return time_left;
    }

    public void setTime_left(int time_left) {
        this.time_left = time_left;
    }

    public int getSpin() {
        return spin;
    }

    public void setSpin(int spin) {
        this.spin = spin;
    }

    public String getChild_lock_switch() {
        return child_lock_switch;
    }

    public void setChild_lock_switch(String child_lock_switch) {
        this.child_lock_switch = child_lock_switch;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * These descriptor fields are declared mid-class but behave like any other field. Gson matches
     * them by their camel-case names deviceModel, manufactureId, deviceCategory and
     * deviceSubCategory, unlike the snake_case keys above.
     */
    private String deviceModel;//设备型号
    private String manufactureId;//制造商ID
    private String deviceCategory;//主类别
    /**
     * Unlike deviceCategory, which is a string, the subcategory is an int and defaults to 0 when
     * absent.
     */
    private int deviceSubCategory;//子类别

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

    /**
     * The consumption fields are float, so Gson can read fractional JSON numbers into them
     * directly, because it sets fields itself rather than calling the setters.
     */
    private float total_water;//用水量
    private float total_electricity;//用电量
    private float current_elec;//实时用电
    private float current_water;//实时用水

    public float getTotal_water() {
        return total_water;
    }

    /**
     * The long argument is widened to float, e.g. setTotal_water(12) stores 12.0f. A fractional
     * amount cannot pass through this setter or the three below it.
     */
    public void setTotal_water(long total_water) {
        this.total_water = total_water;
    }

    public float getTotal_electricity() {
        return total_electricity;
    }

    public void setTotal_electricity(long total_electricity) {
        this.total_electricity = total_electricity;
    }

    public float getCurrent_elec() {
        return current_elec;
    }

    public void setCurrent_elec(long current_elec) {
        this.current_elec = current_elec;
    }

    public float getCurrent_water() {
        return current_water;
    }

    public void setCurrent_water(long current_water) {
        this.current_water = current_water;
    }

    private String drying_switch;//烘干开关
    private String detergent_status;//洗衣液添加状态
    private String softener_status;//柔顺剂添加状态

    /**
     * These status strings are stored and returned unchanged; null stays null.
     */
    public String getDetergent_status() {
        return detergent_status;
    }

    public void setDetergent_status(String detergent_status) {
        this.detergent_status = detergent_status;
    }

    public String getSoftener_status() {
        return softener_status;
    }

    public void setSoftener_status(String softener_status) {
        this.softener_status = softener_status;
    }

    /**
     * Returns the drying switch string exactly as Gson stored it, which may be null.
     */
    public String getDrying_switch() {
        return drying_switch;
    }

    @Override
    public String toString() {
        // Prints the declared fields in declaration order. Strings appear in single quotes, so
        // null shows as 'null', and numbers appear bare, e.g. total_water=12.0.
        return "WashingMachineAttrBean{" +
                "switchStatus='" + switchStatus + '\'' +
                ", add_laundry_switch='" + add_laundry_switch + '\'' +
                ", status='" + status + '\'' +
                ", temperature=" + temperature +
                ", auto_detergent_switch='" + auto_detergent_switch + '\'' +
                ", reserve_wash=" + reserve_wash +
                ", sterilization='" + sterilization + '\'' +
                ", time_left=" + time_left +
                ", spin=" + spin +
                ", child_lock_switch='" + child_lock_switch + '\'' +
                ", mode='" + mode + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", manufactureId='" + manufactureId + '\'' +
                ", deviceCategory='" + deviceCategory + '\'' +
                ", deviceSubCategory=" + deviceSubCategory +
                ", total_water=" + total_water +
                ", total_electricity=" + total_electricity +
                ", current_elec=" + current_elec +
                ", current_water=" + current_water +
                ", drying_switch='" + drying_switch + '\'' +
                ", detergent_status='" + detergent_status + '\'' +
                ", softener_status='" + softener_status + '\'' +
                '}';
    }
}
