/*
 * Holds a device's switch and speed strings; the switch is read from the "switch" key through the
 * annotation.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import com.google.gson.annotations.SerializedName;

/**
 * The class is used for
 *
 * @desc 新风
 */
public class NewWindSwitchAttrBean extends BaseAttrBean {

    @SerializedName("switch")
    private String switchStatus;

    private String speed;

    /**
     * Null is turned into "" on both read and write, so callers never see null for the switch;
     * speed has no such guard.
     */
    public String getSwitchStatus() {
        return switchStatus == null ? "" : switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus == null ? "" : switchStatus;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
}
