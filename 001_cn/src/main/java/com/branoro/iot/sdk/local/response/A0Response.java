package com.branoro.iot.sdk.local.response;

import com.branoro.iot.sdk.local.model.ResponseModel;

/**
 * A device's basic info (the reply to an A0Datagram): its type (byte 2) and subtype (bytes 5-6).
 */
public class A0Response extends ResponseModel {

    private byte type;
    private short subtype;

    @Override
    protected void read(byte[] payload) {
        if (payload.length > 2) {
            type = payload[2];
        }
        if (payload.length > 6) {
            subtype = (short) ((payload[5] & 0xFF) | ((payload[6] & 0xFF) << 8));
        }
    }

    public byte getTypeBytes() {
        return type;
    }

    public short getSubtype() {
        return subtype;
    }
}
