/*
 * Client front end that wraps a ShortLinkerClientCore, starts it on its own thread and sends byte
 * packets to one fixed destination address and port. The default address is the limited broadcast
 * address unless the system property iot.tv.discover.host overrides it. The constructors that take
 * an address replace that default. sendPackage does nothing until connect has bound the channel.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.udp.client;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.IConnectCallback;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.ISession;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.socket.DatagramPacket;

import java.net.InetSocketAddress;

/**
 * 客户端请求构建者
 */
public class ShortLinkerClientCreator {
    /**
     * The property is read once, when each instance is created.
     */
    private String mAddress = System.getProperty("iot.tv.discover.host", "255.255.255.255");
    private int mPort = 50001;
    private ShortLinkerClientCore mShortLinkerClientCore;
    private Channel mChannel;

    public ShortLinkerClientCreator(int port) {
        this.mPort = port;
        mShortLinkerClientCore = new ShortLinkerClientCore(mAddress, mPort);
    }

    public ShortLinkerClientCreator(String address, int port) {
        this.mAddress = address;
        this.mPort = port;
        mShortLinkerClientCore = new ShortLinkerClientCore(mAddress, mPort);
    }

    /**
     * A null session is skipped, so the client can start with no listener and gain one later
     * through addSessionListener.
     */
    public ShortLinkerClientCreator(String address, int port, ISession session) {
        this.mAddress = address;
        this.mPort = port;
        mShortLinkerClientCore = new ShortLinkerClientCore(mAddress, mPort);
        if (session != null) {
            mShortLinkerClientCore.addSessionListener(session);
        }
    }

    /**
     * Starts a new thread on each call because createShortLinker blocks until the channel closes.
     * The callback therefore runs on that thread, not on the caller's thread.
     */
    public void connect(final IConnectCallback callback) {
        if (mShortLinkerClientCore != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mShortLinkerClientCore.createShortLinker(callback);
                }
            }).start();
        }
    }

    public void addSessionListener(ISession session) {
        if (mShortLinkerClientCore != null) {
            mShortLinkerClientCore.addSessionListener(session);
        }
    }
    public void removeSessionListener(ISession session) {
        if (mShortLinkerClientCore != null) {
            mShortLinkerClientCore.removeSessionListener(session);
        }
    }

    /**
     * Fetches the channel on each call. Packets sent before the bind completes, when the channel
     * is still null, are not sent.
     */
    public void sendPackage(byte[] bytes) {
        if (mShortLinkerClientCore != null) {
            mChannel = mShortLinkerClientCore.getChannel();
            if (mChannel != null) {

                try {
                    // wrappedBuffer shares the array instead of copying it, so the bytes must not
                    // change before sync returns. sync waits for the write and throws if the write
                    // failed; only an interrupt is caught here.
                    mChannel.writeAndFlush(new DatagramPacket(Unpooled.wrappedBuffer(bytes),
                            new InetSocketAddress(mAddress, mPort))).sync();


                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void destroy() {
        if (mShortLinkerClientCore != null) {
            mShortLinkerClientCore.destroy();
        }
    }
}
