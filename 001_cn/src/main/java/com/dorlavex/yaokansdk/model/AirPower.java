package com.dorlavex.yaokansdk.model;

import com.dorlavex.litepal.crud.LitePalSupport;

/**
 * A power reading an air-conditioner hub reports, kept per hub.
 */
public class AirPower extends LitePalSupport {

    private String mac;

    public void setMac(String mac) {
        this.mac = mac;
    }
}
