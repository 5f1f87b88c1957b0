/*
 * Holds a socket's switch state plus two timer records, one for switching on and one for switching
 * off. The timer helpers choose which record applies from the current switch state: while "on"
 * they read the close timer, otherwise the open timer. Either record may be absent, and both timer
 * helpers treat absence as no timer.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/******************************************************************
 ** The class is used for
 ** @desc  孔科插座属性
 ******************************************************************/
public class KonKeSocketAttrBean extends BaseAttrBean {

    /**
     * Renamed through the annotation because "switch" is a Java keyword.
     */
    @SerializedName("switch")
    private String switchStatus;

    private String status;
    private String ovp;
    private DelayContent delayOpen;
    private DelayContent delayClose;


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOvp() {
        return ovp;
    }

    public void setOvp(String ovp) {
        this.ovp = ovp;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public DelayContent getDelayOpen() {
        return delayOpen;
    }

    public void setDelayOpen(DelayContent delayOpen) {
        this.delayOpen = delayOpen;
    }

    public DelayContent getDelayClose() {
        return delayClose;
    }

    public void setDelayClose(DelayContent delayClose) {
        this.delayClose = delayClose;
    }

    /**
     * 判断插座是否打开
     *
     * @return true是开 false关
     */
    public boolean isSwitchOn() {
        // Only exactly "on" counts. Null or "off" gives false, which makes the methods below read
        // the open timer.
        return TextUtils.equals(switchStatus, "on");
    }

    /**
     * 判断插座是否设置定时
     *
     * @return true是设置了定时任务 false没有
     */
    public boolean isSetDelay() {
        // The timer checked depends on the current state: the close timer while on, the open timer
        // while off. Only exactly "y" means enabled. A missing DelayContent counts as no timer set.
        return isSwitchOn() ? delayClose != null && TextUtils.equals(delayClose.getCloseEnable(), "y") : delayOpen != null && TextUtils.equals(delayOpen.getOpenEnable(), "y");
    }

    /**
     * Makes the same choice as isSetDelay: with the switch on it returns delayClose's closeTime,
     * and with it off it returns delayOpen's openTime. It does not look at the enable flag, and it
     * returns null when the chosen record is absent.
     */
    public String getTime() {
        return isSwitchOn() ? (delayClose == null ? null : delayClose.getCloseTime()) : (delayOpen == null ? null : delayOpen.getOpenTime());
    }

    /**
     * Non-static inner class that holds both kinds of timer field. The helpers above read only the
     * open pair from delayOpen and only the close pair from delayClose.
     */
    public class DelayContent {
        private String openEnable;
        private String openTime;
        private String closeEnable;
        private String closeTime;

        public String getOpenEnable() {
            return openEnable;
        }

        public void setOpenEnable(String openEnable) {
            this.openEnable = openEnable;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public String getCloseEnable() {
            return closeEnable;
        }

        public void setCloseEnable(String closeEnable) {
            this.closeEnable = closeEnable;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }
    }
}
