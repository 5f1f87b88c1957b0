/*
 * Inbound handler for the UDP server channel. It forwards each datagram, and each exception, to
 * every registered session in the order the sessions were added. It owns a copy-on-write list, so
 * sessions can register from any thread while the event loop reads the list.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.udp.server;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.ISession;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.DatagramPacket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * session  udp
 */

public class ServerSessionChannelHandler extends SimpleChannelInboundHandler<DatagramPacket> {
    /**
     * 会话协议列表
     */
    private List<ISession> mListListeners = new CopyOnWriteArrayList<>();

    /**
     * 添加会话
     *
     * @param session
     */
    public void addSessionListener(ISession session) {

        // The list allows duplicates: a session added twice receives each packet twice. remove
        // takes out only the first matching entry.
        mListListeners.add(session) ;
    }

    public void removeSessionListener(ISession session) {
        mListListeners.remove(session);
    }

    @Override
    protected void channelRead0(ChannelHandlerContext channelHandlerContext, DatagramPacket datagramPacket) throws Exception {

        // The packet is released after this method returns, so sessions must use its content, or
        // retain it, during their own call.
        for (ISession session : mListListeners) {
            session.channelRead(channelHandlerContext, datagramPacket);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Passes the exception on along the pipeline first, then notifies each session.
        super.exceptionCaught(ctx, cause);
        for (ISession session : mListListeners) {
            session.exceptionCaught(ctx, cause);
        }
    }
}
