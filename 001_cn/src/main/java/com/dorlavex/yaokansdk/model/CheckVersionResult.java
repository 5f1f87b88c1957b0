package com.dorlavex.yaokansdk.model;

/**
 * A hub's firmware version answer.
 */
public class CheckVersionResult {

    private String otaversion;

    public String getOtaversion() {
        return otaversion;
    }
}
