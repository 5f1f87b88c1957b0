package com.alrebex.panel.bean;

/**
 * What a panel's QR code names: its logic id and MAC.
 */
public class PanelQrCodeBean {
    private String logicId;
    private String mac;

    public String getLogicId() {
        return logicId;
    }

    public void setLogicId(String logicId) {
        this.logicId = logicId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
