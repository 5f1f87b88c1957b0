/*
 * Adds a switch-state string and two address strings named tv_mac and bt_mac to BaseAttrBean. Gson
 * maps the JSON key "switch" to switchStatus, because switch is a Java keyword and cannot name a
 * field.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import com.google.gson.annotations.SerializedName;

public class TvAttrBean extends BaseAttrBean {

	@SerializedName(value = "switch")
    private String switchStatus;
    private String tv_mac;
    private String bt_mac;

    public String getTv_mac() {
        return tv_mac;
    }

    public void setTv_mac(String tv_mac) {
        this.tv_mac = tv_mac;
    }

    public String getBt_mac() {
        return bt_mac;
    }

    public void setBt_mac(String bt_mac) {
        this.bt_mac = bt_mac;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }
}
