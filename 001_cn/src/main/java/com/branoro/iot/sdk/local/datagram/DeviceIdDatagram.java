package com.branoro.iot.sdk.local.datagram;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Writes the device id the app gives a device: its serial number (32 bytes) then the id (20 bytes), ASCII,
 * space-padded.
 */
public class DeviceIdDatagram {

    private final String sn;
    private final String deviceId;

    public DeviceIdDatagram(String sn, String deviceId) {
        this.sn = sn == null ? "" : sn;
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    public byte[] toBytes() {
        byte[] out = new byte[52];
        Arrays.fill(out, (byte) ' ');
        byte[] s = sn.getBytes(StandardCharsets.US_ASCII);
        byte[] d = deviceId.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(s, 0, out, 0, Math.min(s.length, 32));
        System.arraycopy(d, 0, out, 32, Math.min(d.length, 20));
        return out;
    }
}
