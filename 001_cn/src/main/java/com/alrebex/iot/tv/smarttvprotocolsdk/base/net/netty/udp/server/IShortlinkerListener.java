package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.udp.server;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;

/**
 * 短连基础
 */
public interface IShortlinkerListener {
    /**
     * 收到数据
     */
    void channelRead(ChannelHandlerContext channelHandlerContext, DatagramPacket datagramPacket);

    /**
     * 异常
     * @param cause
     */
    void exceptionCaught(Throwable cause);
}
