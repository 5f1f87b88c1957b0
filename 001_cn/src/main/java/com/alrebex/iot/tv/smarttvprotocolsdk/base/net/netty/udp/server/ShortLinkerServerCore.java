/*
 * Runs a UDP listener on a fixed local port with broadcast enabled and passes its datagrams to a
 * ServerSessionChannelHandler created once in the constructor. createServer blocks its thread
 * until the channel closes and then shuts down the event loop. The handler and its session list
 * outlive each run, so sessions can be registered before or after the server starts.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.udp.server;

import android.util.Log;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.ISession;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioDatagramChannel;

/**
 * udp短联构建 广播模式
 */
public class ShortLinkerServerCore {

    /**
     * 本地端口号
     */
    private int port = 50001;

    private EventLoopGroup loopGroup;

    private Channel channel;

    private Bootstrap bootstrap;

    private ServerSessionChannelHandler mServerSessionChannelHandler;

    public ShortLinkerServerCore(int port) {
        this.port = port;
        // Created here, not in createServer, so that sessions added before the server starts are
        // kept.
        mServerSessionChannelHandler = new ServerSessionChannelHandler();

    }

    /**
     * 构建服务器
     */
    public void createServer() {
        try {
            bootstrap = new Bootstrap();
            loopGroup = new NioEventLoopGroup();
            bootstrap.group(loopGroup).channel(NioDatagramChannel.class)
                    .option(ChannelOption.SO_BROADCAST, true)
                    .handler(mServerSessionChannelHandler);
            // Binds the configured port. If the port cannot be bound, sync throws and the catch
            // block only prints the error. The listener writes the bind result to the Android log
            // under the tag "DDD".
            channel = bootstrap.bind(port).sync().addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture channelFuture) throws Exception {
                    Log.e("DDD", "channel success=" + channelFuture.isSuccess());
                }
            }).channel();

            // Blocks the thread until the channel closes.
            channel.closeFuture().await();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // loopGroup may still be null if the failure happened before the group was created.
            if (loopGroup != null) {
                loopGroup.shutdownGracefully();
            }
        }
    }

    public Channel getChannel() {
        // Null until a bind in createServer has succeeded.
        return channel;
    }

    /**
     * 添加会话
     *
     * @param session
     */
    public void addSessionListener(ISession session) {
        if (mServerSessionChannelHandler != null) {
            mServerSessionChannelHandler.addSessionListener(session);
        }
    }

    public void removeSessionListener(ISession session) {
        if (mServerSessionChannelHandler != null) {
            mServerSessionChannelHandler.removeSessionListener(session);
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        if (channel != null) {
            channel.closeFuture();
        }
        if (loopGroup != null) {
            // Shutting down the group closes its channels, which ends the blocked await in
            // createServer.
            loopGroup.shutdownGracefully();
        }
    }

}
