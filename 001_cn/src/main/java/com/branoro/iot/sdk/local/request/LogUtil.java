package com.branoro.iot.sdk.local.request;

import com.branoro.iot.sdk.local.datagram.DeviceIdDatagram;

/**
 * The write-device-id request of the LAN config generation (the same payload as DeviceIdDatagram).
 */
public class LogUtil extends DeviceIdDatagram {

    public LogUtil(String sn, String deviceId) {
        super(sn, deviceId);
    }

    public byte[] build() {
        return toBytes();
    }
}
