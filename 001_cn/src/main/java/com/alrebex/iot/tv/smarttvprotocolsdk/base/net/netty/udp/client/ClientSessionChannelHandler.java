/*
 * Netty inbound handler for the UDP client channel. It passes each received datagram, and each
 * pipeline exception, to every session in a list supplied from outside. The handler holds that
 * list by reference, so sessions the owner adds or removes later take effect from the next event.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.udp.client;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.ISession;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

import java.util.List;

/**
 * session  udp
 */
public class ClientSessionChannelHandler extends SimpleChannelInboundHandler<DatagramPacket> {
    /**
     * 会话协议列表
     */
    private List<ISession> mListListeners;

    /**
     * 设置会话管理器
     *
     * @param list
     */
    public void setSessionList(List<ISession> list) {
        // Stores the caller's list itself rather than a copy. It must be set before the first
        // packet or exception arrives, because both loops iterate it directly.
        mListListeners = list;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, DatagramPacket datagramPacket) throws Exception {
        datagramPacket.content().toString(CharsetUtil.UTF_8);
        // SimpleChannelInboundHandler releases the packet once channelRead0 returns, so each
        // session must finish with its content, or retain it, during this call.
        for (ISession session : mListListeners) {
            session.channelRead(channelHandlerContext, datagramPacket);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // The superclass call passes the exception on along the pipeline before the sessions are
        // told about it.
        super.exceptionCaught(ctx, cause);
        for (ISession session : mListListeners) {
            session.exceptionCaught(ctx, cause);
        }
    }
}
