/*
 * Runs one Netty datagram channel, bound to the configured port while the constructor runs. Each
 * inbound packet is decoded as UTF-8 and passed to the handler that the config holds at that
 * moment, so a handler set after construction still receives messages. send needs that bound
 * channel and reports through its callback. close releases the channel and the event loop, after
 * which every send fails at once.
 */
package cn.alrebex.it.hdnetworklib.network.udp;

import cn.alrebex.it.logger.BHLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.util.CharsetUtil;

import java.net.InetSocketAddress;

/**
 * Listens for UDP broadcasts on the configured port and hands each one, as text, to the config's
 * message handler; send() broadcasts a text on the same port.
 */
public class UDPClient {

    private static final String TAG = "UDPClient";
    private static final String BROADCAST_ADDRESS = "255.255.255.255";

    private final UDPConfig mConfig;
    private EventLoopGroup mGroup;
    private Channel mChannel;

    public UDPClient(UDPConfig config) {
        mConfig = config;
        // A single thread serves both the packets received and the completion of each send.
        mGroup = new NioEventLoopGroup(1);
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.group(mGroup).channel(NioDatagramChannel.class)
                .option(ChannelOption.SO_BROADCAST, true)
                .option(ChannelOption.SO_REUSEADDR, true)
                .option(ChannelOption.SO_SNDBUF, config.getSoSndBuf())
                .option(ChannelOption.SO_RCVBUF, config.getSoRcvBuf())
                .handler(new SimpleChannelInboundHandler<DatagramPacket>() {
                    @Override
                    protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket packet) {
                        // Read for each packet because setMessageHandler can replace or clear the
                        // handler at any time; with none set, the packet is dropped.
                        IMessageHandler handler = mConfig.getMessageHandler();
                        if (handler != null) {
                            handler.onReceiver(packet.content().toString(CharsetUtil.UTF_8));
                        }
                    }
                });
        try {
            // Blocks the constructor until the bind ends. A failure is only logged and leaves
            // mChannel null, so send reports the error through its callback instead of throwing.
            mChannel = bootstrap.bind(config.getInetPort()).syncUninterruptibly().channel();
        } catch (Exception e) {
            BHLog.e(TAG, "bind udp port " + config.getInetPort() + " failed: " + e);
        }
    }

    public void send(String msg, final ISendCallback callback) {
        // The callback must not be null. On this path it runs on the caller's thread; after a
        // write it runs on the event loop thread.
        if (mChannel == null || !mChannel.isActive()) {
            callback.onFailed(new IllegalStateException("udp channel is not open"));
            return;
        }
        // The text is copied into a new UTF-8 buffer and addressed to the limited broadcast
        // address, on the same port the client listens on.
        DatagramPacket packet = new DatagramPacket(Unpooled.copiedBuffer(msg, CharsetUtil.UTF_8),
                new InetSocketAddress(BROADCAST_ADDRESS, mConfig.getInetPort()));
        mChannel.writeAndFlush(packet).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                if (future.isSuccess()) {
                    callback.onSuccess();
                } else {
                    callback.onFailed(future.cause());
                }
            }
        });
    }

    public void close() {
        // Clearing each field makes a second close do nothing; shutdownGracefully returns before
        // the event loop has finished stopping.
        if (mChannel != null) {
            mChannel.close();
            mChannel = null;
        }
        if (mGroup != null) {
            mGroup.shutdownGracefully();
            mGroup = null;
        }
    }
}
