package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty;

import io.netty.buffer.ByteBuf;
import io.netty.channel.socket.DatagramPacket;

/**
 * Datagram helpers of the TV protocol.
 */
public class PacketUtils {

    /** The datagram's payload bytes, leaving the packet's buffer as it was. */
    public static byte[] formatByte(DatagramPacket packet) {
        ByteBuf content = packet.content();
        byte[] bytes = new byte[content.readableBytes()];
        content.getBytes(content.readerIndex(), bytes);
        return bytes;
    }
}
