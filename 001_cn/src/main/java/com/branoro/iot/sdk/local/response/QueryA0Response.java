package com.branoro.iot.sdk.local.response;

/**
 * A device's basic info as the LAN config generation reads it (the same reply as A0Response).
 */
public class QueryA0Response extends A0Response {

    public byte getDeviceType() {
        return getTypeBytes();
    }

    public short getSubType() {
        return getSubtype();
    }
}
