/*
 * Holds AP configuration inputs (device SSID, ID and serial number); the setters for SSID and
 * serial number return this so calls can be chained.
 */
package com.branoro.iot.sdk.config.ap2;

import com.branoro.iot.sdk.config.DeviceConfigParams;

public class ApConfigParams extends DeviceConfigParams {

    String deviceSSID;

    String deviceID;

    String deviceSN;


    public ApConfigParams withDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
        return this;
    }

    public ApConfigParams withDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
        return this;
    }
}
