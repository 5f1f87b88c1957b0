/*
 * Static helpers for decoding bytes as UTF-8 text and for checking that bytes are printable ASCII.
 */
package com.tuya.smart.sdk.config.ble;

import java.nio.charset.Charset;

public class ByteUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Decodes the bytes as UTF-8; returns null for null input.
     */
    public static String toUtf8String(byte[] bytes) {
        return bytes != null ? new String(bytes, UTF8) : null;
    }


    /**
     * True only for a non-empty array whose bytes, masked to 0..255 so 0x80 is not read as
     * negative, all lie in 0x20..0x7E; a tab (0x09), null or empty input gives false.
     */
    public static boolean isPrintableAscii(byte[] payload) {
        if (payload == null || payload.length == 0) return false;
        for (byte b : payload) {
            int v = b & 0xFF;

            //ascii
            if (v < 0x20 || v > 0x7e) {
                return false;
            }
        }
        return true;
    }
}
