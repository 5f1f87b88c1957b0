/*
 * Stateless helpers that convert between big-endian byte arrays and 16- or 32-bit ints, between
 * hex text and bytes, and between UTF-8 strings and bytes.
 */
package com.tuya.smart.sdk.config.ble;

import java.nio.charset.Charset;

public class ByteUtils3 {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static final String HEX_CHARS = "0123456789ABCDEF";

    /**
     * Keeps only the low 16 bits, high byte first: 0x1234 gives {0x12, 0x34} and 0x12345 gives
     * {0x23, 0x45}.
     */
    public static byte[] uint16ToBytes(int value) {
        byte[] lenBytes = new byte[2];
        lenBytes[1] = (byte) (value & 0xff);
        lenBytes[0] = (byte) ((value >> 8) & 0xff);
        return lenBytes;
    }

    /**
     * Null or fewer than 2 bytes yields 0, the same as a real zero; extra bytes are ignored, and
     * the result stays within 0 to 65535.
     */
    public static int readUint16(byte[] bytes) {
        int value;
        if (bytes == null || bytes.length < 2) {
            value = 0;
        } else {
            value = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        }
        return value;
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        String reStr = hex.toUpperCase();
        // An odd trailing character is dropped: "ABC" gives the single byte 0xAB.
        int len = reStr.length() / 2;
        byte[] bytes = new byte[len];
        char[] chars = reStr.toCharArray();

        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            bytes[i] = (byte) (hexDigitValue(chars[pos]) << 4 | hexDigitValue(chars[pos + 1]));
        }
        return bytes;
    }

    private static byte hexDigitValue(char ch) {
        // A character outside 0-9 and A-F maps to -1. In the low position it makes the byte 0xFF
        // ("1G"); in the high position it sets the top four bits ("G1" gives 0xF1).
        return (byte) HEX_CHARS.indexOf(ch);
    }

    public static int readInt32(byte[] bytes) {
        // Null or short input yields 0; a first byte of 0x80 or more gives a negative result.
        if (bytes == null || bytes.length < 4) {
            return 0;
        }
        return ((bytes[0] & 0xff) << 24) |
                ((bytes[1] & 0xff) << 16) |
                ((bytes[2] & 0xff) << 8) |
                (bytes[3] & 0xff);
    }

    public static byte[] int32ToBytes(int value) {
        byte[] lenBytes = new byte[4];
        lenBytes[0] = (byte) ((value >> 24) & 0xff);
        lenBytes[1] = (byte) ((value >> 16) & 0xff);
        lenBytes[2] = (byte) ((value >> 8) & 0xff);
        lenBytes[3] = (byte) (value & 0xff);
        return lenBytes;
    }

    public static byte[] stringToBytes(String str) {
        // A null string throws NullPointerException.
        return str.getBytes(UTF8);
    }

    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return new String(bytes, UTF8);
    }

}
