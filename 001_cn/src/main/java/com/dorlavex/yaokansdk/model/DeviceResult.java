package com.dorlavex.yaokansdk.model;

/**
 * A hub's answer to downloading or deleting a remote.
 */
public class DeviceResult {

    private String code;
    private String mac;

    public String getCode() {
        return code;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
