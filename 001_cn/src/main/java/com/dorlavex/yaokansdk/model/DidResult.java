package com.dorlavex.yaokansdk.model;

/**
 * A new device id from the cloud.
 */
public class DidResult {

    private String did;

    public String getDid() {
        return did;
    }
}
