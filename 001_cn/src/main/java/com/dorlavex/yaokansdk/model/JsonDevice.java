package com.dorlavex.yaokansdk.model;

/**
 * A device as exported: did, mac, name and radio flag.
 */
public class JsonDevice {

    private String did;
    private String mac;
    private String name;
    private String rf;

    public JsonDevice(String did, String mac, String name, String rf) {
        this.did = did;
        this.mac = mac;
        this.name = name;
        this.rf = rf;
    }
}
