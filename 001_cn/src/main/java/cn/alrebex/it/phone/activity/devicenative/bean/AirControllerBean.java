/*
 * Gson-mapped air-conditioner panel state: power switch, fan speed, set temperature, mode and the
 * two swing settings. It has getters only and inherits the rest from BaseAttrBean.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import android.support.annotation.Nullable;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

import com.google.gson.annotations.SerializedName;

/**
 * 描述： 空调面板属性
 */
public class AirControllerBean extends BaseAttrBean {

    /**
     * "switch": "off",
     * "temperature": 20,
     * "speed": "strong",
     * "wind_left_right": "on",
     * "wind_up_down": "",
     */

    @SerializedName("switch")
    private String  switchStatus;

    private String speed;
    /**
     * An int, so a missing temperature key leaves 0.
     */
    private int    temperature;
    private String mode; //制冷; 制热; 除湿
    /**
     * JSON key wind_left_right, the left-right swing.
     */
    @SerializedName("wind_left_right")
    private String windHorizon;
    @SerializedName("wind_up_down")
    private String windVertical;

    /**
     * Equality is whatever BaseAttrBean defines; none of the fields declared here are compared in
     * this override.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    public String getWindHorizon() {
        return windHorizon;
    }

    public String getSpeed() {
        return speed;
    }

    public int getTemperature() {
        return temperature;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public String getMode() {
        return mode;
    }

    public String getWindVertical() {
        return windVertical;
    }
}
