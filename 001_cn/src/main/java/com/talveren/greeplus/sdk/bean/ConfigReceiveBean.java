package com.talveren.greeplus.sdk.bean;

/**
 * A device's reply to the AP config data: its mac and the result code it answers.
 */
public class ConfigReceiveBean {

    private String mac;
    private int r;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }
}
