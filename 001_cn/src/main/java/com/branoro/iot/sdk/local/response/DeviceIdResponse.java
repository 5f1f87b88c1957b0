package com.branoro.iot.sdk.local.response;

import com.branoro.iot.sdk.local.model.ResponseModel;

import java.nio.charset.StandardCharsets;

/**
 * The id a device took (the reply to a DeviceIdDatagram), in ASCII.
 */
public class DeviceIdResponse extends ResponseModel {

    private String deviceId;

    @Override
    protected void read(byte[] payload) {
        deviceId = new String(payload, StandardCharsets.US_ASCII).trim();
    }

    public String getDeviceId() {
        return deviceId;
    }
}
