/*
 * Turns a device's router Wi-Fi settings into one byte frame: SSID and password as UTF-8 after a
 * one-byte length, then fixed BSSID, random-code, channel and release fields. The constructor
 * turns null strings into empty ones and a null code into 16 zero bytes.
 */
package com.branoro.iot.sdk.local.datagram;

import java.nio.charset.StandardCharsets;

/**
 * The router's Wi-Fi for a device: SSID and password (each after its length), the router's BSSID (6
 * bytes), the run's random code (16 bytes), the channel, and whether the device may release its hotspot.
 */
public class WifiConfigDatagram {

    private final String ssid;
    private final String password;
    private final String bssid;
    private final byte[] randomCode;
    private final int channel;
    private final boolean releaseEnabled;

    public WifiConfigDatagram(String ssid, String password, String bssid, byte[] randomCode, int channel,
                              boolean releaseEnabled) {
        this.ssid = ssid == null ? "" : ssid;
        this.password = password == null ? "" : password;
        this.bssid = bssid;
        this.randomCode = randomCode == null ? new byte[16] : randomCode;
        this.channel = channel;
        this.releaseEnabled = releaseEnabled;
    }

    public byte[] toBytes() {
        byte[] s = ssid.getBytes(StandardCharsets.UTF_8);
        byte[] p = password.getBytes(StandardCharsets.UTF_8);
        // Two length bytes, both strings, 6 BSSID bytes, 16 code bytes, then channel and flag: a
        // 4-byte SSID and an 8-byte password give 2+4+8+6+16+2 = 38.
        byte[] out = new byte[2 + s.length + p.length + 6 + 16 + 2];
        int i = 0;
        out[i++] = (byte) s.length;
        System.arraycopy(s, 0, out, i, s.length);
        i += s.length;
        out[i++] = (byte) p.length;
        System.arraycopy(p, 0, out, i, p.length);
        i += p.length;
        // Each colon-separated part is read as hex, so "a4" gives 0xA4; a null BSSID or fewer than
        // six parts leaves the rest of the six bytes zero.
        if (bssid != null) {
            String[] parts = bssid.split(":");
            for (int k = 0; k < 6 && k < parts.length; k++) {
                out[i + k] = (byte) Integer.parseInt(parts[k], 16);
            }
        }
        i += 6;
        // A code shorter than 16 bytes leaves the rest zero; only the first 16 of a longer one are
        // copied.
        System.arraycopy(randomCode, 0, out, i, Math.min(16, randomCode.length));
        i += 16;
        out[i++] = (byte) channel;
        out[i] = (byte) (releaseEnabled ? 1 : 0);
        return out;
    }
}
