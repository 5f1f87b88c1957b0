package com.dorlavex.yaokansdk.esptouch.util;

/**
 * Part of the stand-in for the ESPTouch smart-config library (see EsptouchTask): a BSSID "aa:bb:cc:dd:ee:ff"
 * as its six bytes.
 */
public final class TouchNetUtil {

    private TouchNetUtil() {
    }

    public static byte[] parseBssid2bytes(String bssid) {
        String[] parts = bssid.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }
}
