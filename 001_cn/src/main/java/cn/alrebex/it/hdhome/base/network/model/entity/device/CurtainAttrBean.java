/*
 * Holds a curtain's open percentage and switch text, and derives open, paused, closed and
 * end-position states from them.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

import android.text.TextUtils;

public class CurtainAttrBean extends BaseAttrBean {

    private int open_percentage;
    private String switchStatus;

    public int getOpen_percentage() {
        return open_percentage;
    }

    public void setOpen_percentage(int open_percentage) {
        this.open_percentage = open_percentage;
    }

    public String getSwitchStatus() {
        // Field access that skips the setter can still leave the field null, so this getter maps
        // null to "".
        return switchStatus == null ? "" : switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus == null ? "" : switchStatus;
    }

    /**
     * Anything other than exactly "off" counts as open, including "pause" and "". This means
     * isOpen and isPause can both be true.
     */
    public boolean isOpen() {
        return !(TextUtils.equals(getSwitchStatus(), "off"));
    }

    public boolean isPause() {
        return TextUtils.equals(getSwitchStatus(), "pause");
    }

    public boolean isClose() {
        return TextUtils.equals(getSwitchStatus(), "off");
    }

    /**
     * True only at the two ends, 0 or 100. For example, 50 gives false.
     */
    public boolean isPercentageLimit() {
        return 0 == open_percentage || 100 == open_percentage;
    }

}
