package com.branoro.iot.sdk.bluetooth.model;

/**
 * What the Bluetooth manager tells its observers about a device, by the device's MAC address.
 */
public abstract class BaseBleModel {

    private String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
