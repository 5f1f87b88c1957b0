package com.branoro.iot.sdk.common.utils;

/**
 * Stand-in for the appliance vendor SDK's cipher helper for its Bluetooth frames, MQTT payloads and key
 * material (its keys and rules are the SDK's hidden content). No working cipher is written: every call
 * answers null ("not supported"), which the callers treat as a failed exchange.
 */
public final class EncodeAndDecodeUtils {

    private static final EncodeAndDecodeUtils INSTANCE = new EncodeAndDecodeUtils();

    private EncodeAndDecodeUtils() {
    }

    public static EncodeAndDecodeUtils getInstance() {
        return INSTANCE;
    }

    public byte[] encodeAES(byte[] data, byte[] key) {
        return null;
    }

    public byte[] decodeAES(byte[] data, byte[] key) {
        return null;
    }

    public String encodeAES(String content, String key) {
        return null;
    }

    public String decodeAES(String content, String key) {
        return null;
    }

    public String encodeMD5(String content) {
        return null;
    }
}
