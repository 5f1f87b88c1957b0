package com.dorlavex.yaokansdk.model;

/**
 * What the app hands a hub over its hotspot: the message host and port, the router and the device id.
 */
public class SoftApRegister {

    private String host;
    private String port;
    private String ssid;
    private String psw;
    private String did;
    private String pk;

    public SoftApRegister(String host, String port, String did) {
        this.host = host;
        this.port = port;
        this.did = did;
    }

    public SoftApRegister(String host, String port, String ssid, String psw, String did, String pk) {
        this.host = host;
        this.port = port;
        this.ssid = ssid;
        this.psw = psw;
        this.did = did;
        this.pk = pk;
    }
}
