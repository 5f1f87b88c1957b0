/*
 * Encodes a type byte and optional text as a length-prefixed byte array.
 */
package com.branoro.iot.sdk.local.broadcast;

import com.branoro.iot.sdk.local.packet.BasePacket;

public class TextPacket extends BasePacket {

    /**
     * Defaults to -1, which is written out as 0xFF.
     */
    private byte type = (byte) -1;
    private String text;


    /**
     * Blank text gives [type, 0]. Otherwise the result is [type, byte count, text bytes] in the
     * default charset, with the untrimmed text encoded.
     */
    @Override
    public byte[] toBytes() {
        byte[] data;
        if (text == null || text.trim().length() <= 0) {
            data = new byte[2];
            data[0] = type;
            data[1] = (byte) 0;

        } else {
            data = new byte[(text.getBytes().length + 2)];
            data[0] = type;
            data[1] = (byte) text.getBytes().length;
            System.arraycopy(text.getBytes(), 0, data, 2, text.getBytes().length);
        }
        return data;
    }
}
