/*
 * Gson-mapped state of an air purifier as the backend reports it, on top of the shared device
 * fields from BaseAttrBean. Switch-like values arrive as strings, and the is... helpers turn them
 * into booleans by exact comparison with "on", or with "online" for connectivity. As a result,
 * null, "off", "ON" or any other text reads as false. Numeric readings are primitives and read 0
 * when the backend omits them.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 空气净化器对应后台属性
 */

public class AirCleanerBean extends BaseAttrBean {
    /**
     * "switch" is a Java keyword, so that JSON key is mapped onto switchStatus. The other fields
     * use their own names as JSON keys.
     */
    @SerializedName("switch")
    private String switchStatus;//开关状态
    /**
     * Its accessors are named child_lock_switch_status, but Gson uses this field name, so the JSON
     * key stays child_lock_switch.
     */
    private String child_lock_switch;//儿童锁状态
    private int humidity;//湿度
    private String control;//控制模式
    private int filter_time_remaining;//滤芯剩余时间
    private String speed;//风速
    private int temperature;//室温
    private int pm25; // 当前检测值
    private String negative_ion_switch;//负离子开关
    private AirFilterResultBean air_filter_result;//净化器检测返回的空气质量结果
    private String deviceModel; //deviceModel 产品型号
    private String manufactureId; //manufactureId 厂商ID
    private String deviceCategory; //deviceCategory 产品大类
    private int deviceSubCategory; //deviceSubCategory 产品小类

    /**
     * Light and uv_degerming states are kept as raw strings; only "on" counts as on in the helpers
     * below.
     */
    private String light;
    private String uv_degerming;


    public int getPm25() {
        return pm25;
    }

    public void setPm25(int pm25) {
        this.pm25 = pm25;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    /**
     * The comparison is exact and case-sensitive, so a missing value reads as off.
     */
    public boolean isSwitchStatus() {
        return TextUtils.equals(switchStatus,"on");
    }

    /**
     * Overrides the base check using the inherited connectivity field; only the exact value
     * "online" counts as online.
     */
    @Override
    public boolean isOnlineStatus() {
        return TextUtils.equals(connectivity,"online");
    }


    public boolean isNegativeSwitchStatus() {
        return TextUtils.equals(negative_ion_switch,"on");
    }
    public boolean isUVSwitchStatus() {
        return TextUtils.equals(uv_degerming,"on");
    }

    public boolean isLightSwitchStatus() {
        return TextUtils.equals(light,"on");
    }

    /**
     * Reads through the getter rather than the field, so the check follows child_lock_switch.
     */
    public boolean isLock() {

        return TextUtils.equals(getChild_lock_switch_status(),"on");
    }
    public String getUv_degerming() {
        return uv_degerming;
    }

    public void setUv_degerming(String uv_degerming) {
        this.uv_degerming = uv_degerming;
    }

    public String getChild_lock_switch_status() {
        return child_lock_switch;
    }

    public void setChild_lock_switch_status(String child_lock_switch_status) {
        this.child_lock_switch = child_lock_switch_status;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public String getControl() {
        return control;
    }

    public void setControl(String control) {
        this.control = control;
    }

    public int getFilter_time_remaining() {
        return filter_time_remaining;
    }

    public void setFilter_time_remaining(int filter_time_remaining) {
        this.filter_time_remaining = filter_time_remaining;
    }

    /**
     * 返回风速,为string
     */
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getNegative_ion_switch() {
        return negative_ion_switch;
    }

    public void setNegative_ion_switch(String negative_ion_switch) {
        this.negative_ion_switch = negative_ion_switch;
    }

    public AirFilterResultBean getAir_filter_result() {
        return air_filter_result;
    }

    public void setAir_filter_result(AirFilterResultBean air_filter_result) {
        this.air_filter_result = air_filter_result;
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



    /**
     * Lists the purifier's own fields, but not light, uv_degerming or anything inherited from
     * BaseAttrBean. The switch value is printed under the label switch_status.
     */
    @Override
    public String toString() {
        return "AirCleanerBean{" +
                "child_lock_switch='" + child_lock_switch + '\'' +
                ", humidity=" + humidity +
                ", control='" + control + '\'' +
                ", filter_time_remaining=" + filter_time_remaining +
                ", speed='" + speed + '\'' +
                ", switch_status='" + switchStatus + '\'' +
                ", temperature=" + temperature +
                ", negative_ion_switch='" + negative_ion_switch + '\'' +
                ", air_filter_result=" + air_filter_result +
                ", deviceModel='" + deviceModel + '\'' +
                ", manufactureId='" + manufactureId + '\'' +
                ", deviceCategory='" + deviceCategory + '\'' +
                ", deviceSubCategory=" + deviceSubCategory +
                '}';
    }

    /**
     * Nested air_filter_result object. Gson fills both lists from the JSON arrays of the same
     * names and leaves them null when the arrays are absent.
     */
    public static class AirFilterResultBean {
        private List<String> air_quality;
        /**
         * The upper-case field name is also the JSON key, "PM25", which differs from the pm25
         * number on the outer bean.
         */
        private List<Integer> PM25;

        @Override
        public String toString() {
            return "AirFilterResultBean{" +
                    "air_quality=" + air_quality +
                    ", PM25=" + PM25 +
                    '}';
        }

        public List<String> getAir_quality() {
            return air_quality;
        }

        public void setAir_quality(List<String> air_quality) {
            this.air_quality = air_quality;
        }

        public List<Integer> getPM25() {
            return PM25;
        }

        public void setPM25(List<Integer> PM25) {
            this.PM25 = PM25;
        }
    }

}
