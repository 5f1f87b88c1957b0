/*
 * Adapts the UDP server to a single IShortlinkerListener. It registers itself with
 * ShortLinkerServerCore as the session and forwards reads and errors to the one listener it holds.
 * waitToConnect runs the blocking server on a new thread. sendPackage sends UTF-8 text to a given
 * host on the same port number the server listens on.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.udp.server;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.ISession;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.DatagramPacket;
import io.netty.util.CharsetUtil;

import java.net.InetSocketAddress;

public class ShortLinkerServerCreator implements ISession {
    private int mPort = 0;
    private ShortLinkerServerCore mShortLinkerServerCore;
    private Channel mChannel;

    /**
     * Holds only one listener; setting a new one replaces the previous listener.
     */
    private IShortlinkerListener mSession;

    /**
     * Registers nothing with the server core, so incoming packets reach no listener until
     * addSessionListener is called.
     */
    public ShortLinkerServerCreator(int port) {
        this.mPort = port;
        mShortLinkerServerCore = new ShortLinkerServerCore(mPort);
    }

    public ShortLinkerServerCreator(int port, IShortlinkerListener session) {
        this.mPort = port;
        this.mSession = session;
        mShortLinkerServerCore = new ShortLinkerServerCore(mPort);
        // Registers itself only when a listener is given.
        if (session != null) {
            mShortLinkerServerCore.addSessionListener(this);
        }
    }

    public void waitToConnect() {
        if (mShortLinkerServerCore != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mShortLinkerServerCore.createServer();
                }
            }).start();
        }
    }

    public void addSessionListener(IShortlinkerListener session) {
        if (mShortLinkerServerCore != null) {
            mSession = session;
            // Each call adds this instance to the handler list once more. After two calls, every
            // packet reaches the listener twice, and one removeSessionListener call takes out only
            // one of those entries.
            mShortLinkerServerCore.addSessionListener(this);
        }
    }
    public void removeSessionListener(IShortlinkerListener session) {
        if (mShortLinkerServerCore != null) {
            // Clears the listener only if it is the one passed in, but it always removes one
            // registration of this instance.
            if (mSession == session) {
                mSession = null;
            }
            mShortLinkerServerCore.removeSessionListener(this);
        }
    }

    public void sendPackage(String address,  String datas) {
        if (mShortLinkerServerCore != null) {
            mChannel = mShortLinkerServerCore.getChannel();
            if (mChannel != null) {

                try {
                    // copiedBuffer encodes the text into a new UTF-8 buffer. The destination uses
                    // mPort, so a server listening on 50001 sends to address:50001. sync waits
                    // until the write completes.
                    mChannel.writeAndFlush(new DatagramPacket(Unpooled.copiedBuffer(datas,CharsetUtil.UTF_8),
                            new InetSocketAddress(address, mPort))).sync();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void destroy() {
        if (mShortLinkerServerCore != null) {
            mShortLinkerServerCore.destroy();
        }
    }

    @Override
    public void channelRead(ChannelHandlerContext channelHandlerContext, DatagramPacket datagramPacket) {
        // The listener may be cleared while this instance is still registered, so it is checked
        // for null on each read.
        if (mSession != null) {
            mSession.channelRead(channelHandlerContext, datagramPacket);
        }
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        if (mSession != null) {
            // The context is dropped; the listener receives only the cause.
            mSession.exceptionCaught(cause);
        }
    }
}
