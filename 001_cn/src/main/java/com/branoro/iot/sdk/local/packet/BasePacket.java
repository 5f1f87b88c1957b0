package com.branoro.iot.sdk.local.packet;

public abstract class BasePacket {
}
