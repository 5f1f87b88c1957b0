package com.branoro.iot.sdk.local.datagram;

/**
 * Tells a device to leave its hotspot mode and join the router (station mode); it carries no fields.
 */
public class SwitchStaDatagram {

    public byte[] toBytes() {
        return new byte[]{0x01};
    }
}
