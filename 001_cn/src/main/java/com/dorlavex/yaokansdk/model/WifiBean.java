package com.dorlavex.yaokansdk.model;

/**
 * The Wi-Fi a hub reports.
 */
public class WifiBean {

    private String wifiName;

    public String getWifiName() {
        return wifiName;
    }
}
