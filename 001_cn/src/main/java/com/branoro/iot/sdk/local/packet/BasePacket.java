package com.branoro.iot.sdk.local.packet;

/**
 * A packet the SDK broadcasts, as its bytes.
 */
public abstract class BasePacket {

    public abstract byte[] toBytes();
}
