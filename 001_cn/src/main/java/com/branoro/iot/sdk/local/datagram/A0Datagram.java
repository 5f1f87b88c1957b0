package com.branoro.iot.sdk.local.datagram;

/**
 * An appliance command (0xA0 asks for the device's basic info): a 0xAA start byte, the frame length, the
 * device type, a sequence number, the command and its body.
 */
public class A0Datagram {

    private final byte deviceType;
    private final int sequence;
    private final byte command;
    private final byte[] body;

    public A0Datagram(byte deviceType, int sequence, byte command, byte[] body) {
        this.deviceType = deviceType;
        this.sequence = sequence;
        this.command = command;
        this.body = body == null ? new byte[0] : body;
    }

    public byte[] toBytes() {
        byte[] out = new byte[5 + body.length];
        out[0] = (byte) 0xAA;
        out[1] = (byte) out.length;
        out[2] = deviceType;
        out[3] = (byte) sequence;
        out[4] = command;
        System.arraycopy(body, 0, out, 5, body.length);
        return out;
    }
}
