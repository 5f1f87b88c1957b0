/*
 * Holds one device's status snapshot as plain mutable fields: identifier, numeric type, display
 * name, an integer attribute value, a power flag, a connectivity string, an attribute bean and a
 * color-attribute flag. Values go in through the seven-argument constructor or the setters and
 * come out through matching getters, with no validation or derived state.
 */
package cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device;

import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;

public class CardDeviceStatus {
    /**
     * Fields are package-private, so classes in this package can read and write them directly
     * without going through the setters.
     */
    String deviceUUID;
    int deviceType;
    String deviceName;
    int attrValue;
    boolean powerOnOff;
    String connectivity;
    BaseAttrBean attrBean;
    boolean hasColorAttr;

    public boolean isHasColorAttr() {
        return hasColorAttr;
    }

    public void setHasColorAttr(boolean hasColorAttr) {
        this.hasColorAttr = hasColorAttr;
    }

    public CardDeviceStatus() {
    }

    /**
     * hasColorAttr is not a parameter, so it stays false until setHasColorAttr is called; no
     * argument is checked, so nulls are stored as given.
     */
    public CardDeviceStatus(String deviceUUID, int deviceType, String deviceName, int attrValue, boolean powerOnOff, String connectivity, BaseAttrBean attrBean) {
        this.deviceUUID = deviceUUID;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.attrValue = attrValue;
        this.powerOnOff = powerOnOff;
        this.connectivity = connectivity;
        this.attrBean = attrBean;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(int attrValue) {
        this.attrValue = attrValue;
    }

    public boolean isPowerOnOff() {
        return powerOnOff;
    }

    public void setPowerOnOff(boolean powerOnOff) {
        this.powerOnOff = powerOnOff;
    }

    public String getConnectivity() {
        return connectivity;
    }

    public void setConnectivity(String connectivity) {
        this.connectivity = connectivity;
    }

    public BaseAttrBean getAttrBean() {
        return attrBean;
    }

    public void setAttrBean(BaseAttrBean attrBean) {
        this.attrBean = attrBean;
    }
}
