/*
 * A hub found on the local network, turned by transToDevice into a YkDevice marked as reached over
 * the LAN.
 */
package com.dorlavex.yaokansdk.model;

/**
 * A hub seen on the LAN.
 */
public class LanDevice {

    private String did;
    private String name;
    private String model;
    private String mac;

    public String getDid() {
        return did;
    }

    public YkDevice transToDevice() {
        YkDevice device = new YkDevice(did, name, model, mac);
        device.setLan(true);
        return device;
    }
}
