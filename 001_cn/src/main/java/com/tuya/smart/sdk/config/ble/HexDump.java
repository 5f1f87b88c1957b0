/*
 * Formats bytes as uppercase hex pairs joined by dashes, after a "(0x) " prefix. For example,
 * {0x0A, 0xFF} gives "(0x) 0A-FF", and null or empty input gives "".
 */
package com.tuya.smart.sdk.config.ble;

public class HexDump {
    private final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String formatHex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }

        // Three chars per byte, less one because the last byte has no dash.
        char[] chars = new char[data.length * 3 - 1];
        for (int i = 0; i < data.length; i++) {
            int value = data[i] & 0xff;
            int index = i * 3;
            chars[index] = HEX_DIGITS[value >>> 4];
            chars[index + 1] = HEX_DIGITS[value & 0x0f];
            if (i != data.length - 1) {
                chars[index + 2] = '-';
            }
        }

        return "(" + "0x" + ") " + new String(chars);
    }

}
