package com.dorlavex.yaokansdk.model;

/**
 * A hub's answer to a radio-mode bind.
 */
public class BindRFResult {

    private String mac;

    public void setMac(String mac) {
        this.mac = mac;
    }
}
