/*
 * Maps the numeric packet type of a message, request or response, to a constant and back.
 */
package com.dradafen.smart.manager.cmd.type;

/**
 * @description: <p> packect消息类型</p>
 */
public enum PacketType {

    REQUEST(0), RESPONSE(1);

    public int index;

    PacketType(int index) {
        this.index = index;
    }

    public static PacketType getType(int value) {
        PacketType result = null;
        PacketType[] types = PacketType.values();
        for (PacketType type : types) {
            if (type.index == value) {
                result = type;
                break;
            }
        }
        // Any index other than 0 or 1 is read as REQUEST instead of null, so getType(7) gives
        // REQUEST.
        if (result == null) {
            result = REQUEST;
        }
        return result;
    }

    public int getIndex() {
        return index;
    }
}
