package com.renronex.isuke.smartpillow;

/*
 * Stand-in for the smart-pillow SDK's byte helper (com.renronex.isuke.smartpillow), whose other
 * parts are in the app: it writes the pillow's frames as hex text.
 */

public class BytesUtil {

    /**
     * The bytes as lower-case hex digits, two a byte, e.g. {0x5a, 0xa5} gives "5aa5".
     */
    public static String BytesToHexStringPrintf(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xFF));
            }
        }
        return sb.toString();
    }

    /**
     * The same digits with a space after each byte, e.g. {0x5a, 0xa5} gives "5a a5 ".
     */
    public static String BytesToHexStringPrintf1(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02x ", b & 0xFF));
            }
        }
        return sb.toString();
    }
}
