/*
 * Holds an SOS device's status and two alarm strings, and defines value equality over exactly
 * those three fields.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import java.util.Objects;

/******************************************************************
 ** The class is used for
 ** @desc SOS属性
 ******************************************************************/
public class SOSBean extends BaseAttrBean {
    /**
     * Public constants holding the two status strings "on" and "off".
     */
    public static final String STATUS_ON = "on";
    public static final String STATUS_OFF = "off";


    private String status;

    private String alarm_low_battery;
    private String alarm_removal;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SOSBean)) return false;
        SOSBean sosBean = (SOSBean) o;
        // Objects.equals treats two nulls as equal, so beans with the same missing alarms still
        // match. Fields inherited from the base class are not compared.
        return Objects.equals(getStatus(), sosBean.getStatus()) &&
                Objects.equals(getAlarm_low_battery(), sosBean.getAlarm_low_battery()) &&
                Objects.equals(getAlarm_removal(), sosBean.getAlarm_removal());
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals uses, so equal beans share a hash code, as
        // HashMap and HashSet require.
        return Objects.hash(getStatus(), getAlarm_low_battery(), getAlarm_removal());
    }
}
