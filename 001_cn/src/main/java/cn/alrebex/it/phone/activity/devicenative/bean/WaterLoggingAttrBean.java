/*
 * Adds four alarm values for a water sensor, for low battery, soaking, removal and retreat, to
 * what BaseAttrBean holds. Each is kept as the String received. The fields carry no name
 * annotations, so their JSON keys are the field names as written, and an absent key leaves null.
 */
package cn.alrebex.it.phone.activity.devicenative.bean;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

/**
 * Description:    水溺(属性)实体
 */

public class WaterLoggingAttrBean extends BaseAttrBean {

    /**
     * Nothing here converts these strings into booleans or checks their values.
     */
    private String alarm_low_battery;
    private String alarm_soaking;
    private String alarm_removal;
    private String alarm_retreat;

    public String getAlarm_low_battery() {
        return alarm_low_battery;
    }

    public void setAlarm_low_battery(String alarm_low_battery) {
        this.alarm_low_battery = alarm_low_battery;
    }

    public String getAlarm_removal() {
        return alarm_removal;
    }

    public void setAlarm_removal(String alarm_removal) {
        this.alarm_removal = alarm_removal;
    }

    public String getAlarm_soaking() {
        return alarm_soaking;
    }

    public void setAlarm_soaking(String alarm_soaking) {
        this.alarm_soaking = alarm_soaking;
    }

    public String getAlarm_retreat() {
        return alarm_retreat;
    }

    public void setAlarm_retreat(String alarm_retreat) {
        this.alarm_retreat = alarm_retreat;
    }
}
