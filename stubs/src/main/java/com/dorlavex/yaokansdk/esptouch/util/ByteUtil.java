package com.dorlavex.yaokansdk.esptouch.util;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the ESPTouch smart-config library (see EsptouchTask): a text's UTF-8 bytes.
 */
public final class ByteUtil {

    private ByteUtil() {
    }

    public static byte[] getBytesByString(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
