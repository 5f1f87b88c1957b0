package cn.alrebex.it.phone.visibleconversation.beans;

/**
 * An entrance machine of the community the family is bound to.
 */
public class EntranceMachineBean {
    /** serial number; open-door and monitor requests name it */
    private String deviceSn;
    private String communityName;
    /** the building and gate it stands at */
    private String combinationName;
    /** 1 online, 0 offline */
    private int isOnline;
    /** the machine the user picked for the home page */
    private boolean isDefault;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCombinationName() {
        return combinationName;
    }

    public void setCombinationName(String combinationName) {
        this.combinationName = combinationName;
    }

    public int getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(int isOnline) {
        this.isOnline = isOnline;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
