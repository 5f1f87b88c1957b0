package com.dorlavex.yaokansdk.manager;

import com.dorlavex.yaokansdk.utils.Logger;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

/**
 * Stand-in for the IR-remote vendor SDK's receiver of its hubs' LAN datagrams (a device protocol not known
 * here): each datagram is only logged.
 */
class UdpServerHandler extends SimpleChannelInboundHandler<DatagramPacket> {

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) {
        Logger.e("UdpServerHandler", packet.content().toString(CharsetUtil.UTF_8));
    }
}
