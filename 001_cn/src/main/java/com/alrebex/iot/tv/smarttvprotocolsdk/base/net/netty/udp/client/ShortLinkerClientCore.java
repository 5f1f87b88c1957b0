/*
 * Builds a UDP client channel with broadcast enabled, bound to a local port the system chooses,
 * whose incoming datagrams go to a shared list of sessions. createShortLinker blocks the calling
 * thread until the channel closes, so it is meant to run on a worker thread. Other code reaches
 * the bound channel through getChannel.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.udp.client;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.IConnectCallback;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.ISession;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * udp短联构建 广播模式
 */
public class ShortLinkerClientCore {
    /**
     * 地址
     */
    private String address = "255.255.255.255";

    /**
     * 端口号
     */
    private int port = 50001;

    private EventLoopGroup group;

    private Channel channel;

    private Bootstrap bootstrap;

    private ClientSessionChannelHandler mSessionChannelHandler;
    /**
     * 客户端会话列表
     */
    private List<ISession> mSessionList;

    /**
     * @param address 地址
     * @param port    端口号
     */
    public ShortLinkerClientCore(String address, int port) {
        this.address = address;
        this.port = port;
        // A copy-on-write list lets other threads add or remove sessions while the event loop
        // walks the list, with no locking.
        mSessionList = new CopyOnWriteArrayList<>();
    }


    public void createShortLinker(final IConnectCallback callback) {
        // Shuts down the group from any earlier call, so calling createShortLinker again replaces
        // the old event loop.
        if (group != null) {
            group.shutdownGracefully();
        }
        // Kept in a local variable so that the finally block shuts down the group created by this
        // call, even if a later call has already overwritten the group field.
        final EventLoopGroup currentGroup = new NioEventLoopGroup();
        group = currentGroup;
        try {
            bootstrap = new Bootstrap();
            // Each call builds a new handler but gives it the same session list, so listeners
            // registered before or after the call keep receiving packets.
            mSessionChannelHandler = new ClientSessionChannelHandler();
            mSessionChannelHandler.setSessionList(mSessionList);
            bootstrap.group(currentGroup)
                    .channel(NioDatagramChannel.class)
                    .option(ChannelOption.SO_BROADCAST, true)
                    .handler(mSessionChannelHandler);
            // bind(0) takes any free local port. sync waits for the bind and throws if it failed,
            // so the listener is attached to a finished future and reports success. A failed bind
            // goes to the catch block instead, which reports false with "error:" plus the
            // exception message.
            channel = bootstrap.bind(0).sync().addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    if (callback != null) {
                        callback.onConnect(channelFuture.isSuccess(),"");
                    }
                }
            }).channel();

            // Blocks until the channel closes; the finally block then releases the loop's threads.
            channel.closeFuture().await();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onConnect(false, "error:"+e.getMessage());
            }
        } finally {
            currentGroup.shutdownGracefully();
        }
    }

    /**
     * 获取通道
     * @return
     */
    public Channel getChannel() {
        // Null until createShortLinker has bound the channel, and it stays set after the channel
        // closes.
        return channel;
    }

    /**
     * 添加会话
     * @param session
     */
    public void addSessionListener(ISession session) {
        mSessionList.add(session);
    }

    /**
     * 移除会话
     * @param session
     */
    public void removeSessionListener(ISession session) {
        mSessionList.remove(session);
    }

    /**
     * 释放资源
     */
    public void destroy() {
        if (channel != null) {
            channel.closeFuture();
        }
        // Shutting down the group closes the channels registered on it, which lets the await in
        // createShortLinker return.
        if (group != null) {
            group.shutdownGracefully();
        }
    }
}
