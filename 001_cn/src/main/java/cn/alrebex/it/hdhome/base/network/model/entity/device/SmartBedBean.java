/*
 * Holds a bed's reported state: light and main switch strings, two memory slots, back and leg
 * adjust strings, and a mode. Boolean helpers compare the switches to "on", and an online check
 * reads the inherited connectivity field.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * The class is used for
 *
 * @desc 智能床bean
 */
public class SmartBedBean extends BaseAttrBean {

    /**
     * 床灯开关状态"light": "on"开/"off"关
     */
    private String light;
    /**
     * 记忆位1
     * 01234位解析：  {"back_adjust": "01234"} 表示升降电机运行了0.1.2.3.4秒
     */
    private String memory1;
    /**
     * 记忆位2
     */
    private String memory2;
    /**
     * 背部升降调整 数值填入规则 // {"back_adjust" : "01234"}
     */
    private String back_adjust;
    /**
     * 腿部升降调整 数值填入规则 // {"leg_adjust" : "01234"}
     */
    private String leg_adjust;
    /**
     * 模式列表（ok、reset）
     */
    private String mode;

    /**
     * The annotation maps the JSON key "switch", a Java keyword, onto this field.
     */
    @SerializedName("switch")
    private String switchStatus;

    /**
     * The getter and setter names differ from the field; the serialized key follows the field name
     * "light", not these method names.
     */
    public String getLightSwitchStatus() {
        return light;
    }

    public void setLightSwitchStatus(String light) {
        this.light = light;
    }

    public String getMemory1() {
        return memory1;
    }

    public void setMemory1(String memory1) {
        this.memory1 = memory1;
    }

    public String getMemory2() {
        return memory2;
    }

    public void setMemory2(String memory2) {
        this.memory2 = memory2;
    }

    public String getBackAdjust() {
        return back_adjust;
    }

    public void setBackAdjust(String back_adjust) {
        this.back_adjust = back_adjust;
    }

    public String getLegAdjust() {
        return leg_adjust;
    }

    public void setLegAdjust(String leg_adjust) {
        this.leg_adjust = leg_adjust;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    @Override
    public boolean isOnlineStatus() {
        // Overrides the base check with a plain string compare: the bed is online only when
        // connectivity is exactly "online", and null counts as offline.
        return TextUtils.equals(connectivity, "online");
    }

    public boolean isLightSwitchStatus() {
        return TextUtils.equals(light, "on");
    }

    public boolean isSwitchStatus() {
        // Reads switchStatus, the field bound to the "switch" key, not the light field.
        return TextUtils.equals(switchStatus, "on");
    }


    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    @Override
    public String toString() {
        // Prints the light, memory, adjust and mode fields; switchStatus and connectivity are not
        // included.
        return "SmartBedBean{" +
                "light='" + light + '\'' +
                ", memory1=" + memory1 +
                ", memory2='" + memory2 + '\'' +
                ", back_adjust=" + back_adjust +
                ", leg_adjust='" + leg_adjust + '\'' +
                ", mode='" + mode + '\'' +
                '}';
    }


}
