/*
 * Receives UDP datagram packets and exceptions from a Netty channel on behalf of its implementer.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;

/**
 * description：远端返回数据回调
 */

public interface ISession {

    void channelRead(ChannelHandlerContext channelHandlerContext, DatagramPacket msg);

    void exceptionCaught(ChannelHandlerContext ctx, Throwable cause);

}
