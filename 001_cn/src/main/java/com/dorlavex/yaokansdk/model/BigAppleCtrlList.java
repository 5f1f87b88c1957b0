package com.dorlavex.yaokansdk.model;

/**
 * The remotes a hub holds, one row each.
 */
public class BigAppleCtrlList {

    private String mac;
    private Object[][] data;

    public Object[][] getData() {
        return data;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
