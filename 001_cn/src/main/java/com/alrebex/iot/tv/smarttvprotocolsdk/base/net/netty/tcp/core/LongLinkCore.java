/*
 * All links run on one shared single-thread event loop, which init must create before connect is
 * called. connect blocks its caller until the TCP connection opens, fails or times out. It builds
 * a per-channel pipeline that frames lines, decodes them to text and fans each one out to the
 * matching sessions; writes take the reverse path. Sessions are registered on the instance and
 * looked up afresh for every message, so sessions added after connecting still hear later lines.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.core;

import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.tcp.callback.ISession;
import com.alrebex.iot.tv.smarttvprotocolsdk.codec.SendDecoder;
import com.alrebex.iot.tv.smarttvprotocolsdk.codec.SendEncoder;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.nio.channels.ClosedChannelException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The TCP long link to a TV. On the wire each message is one line: the AES-encrypted text
 * (SendEncoder/SendDecoder) followed by '\n'. Every text read is handed to the sessions added
 * for that link's "address:port" and to those added without a key; when a link closes they are
 * told through exceptionCaught with a ClosedChannelException.
 */
public class LongLinkCore {
    private static final String TAG = LongLinkCore.class.getSimpleName();
    /**
     * A line longer than 65536 bytes is dropped by the frame decoder with a TooLongFrameException,
     * which exceptionCaught answers by closing the link.
     */
    private static final int MAX_LINE = 64 * 1024;
    /**
     * Bounds the await in connect: an unreachable TV fails after at most 5 seconds.
     */
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static volatile EventLoopGroup sGroup;

    private final Map<String, List<ISession>> mKeyedSessions = new ConcurrentHashMap<>();
    private final List<ISession> mSessions = new CopyOnWriteArrayList<>();

    /** Starts the event loop that every link shares; links can be made after this. */
    public static synchronized void init() {
        if (sGroup == null) {
            // One thread serves all links, so the handlers of every link run in turn on it, and a
            // slow session delays the others.
            sGroup = new NioEventLoopGroup(1);
        }
    }

    public static boolean isInit() {
        return sGroup != null;
    }

    /** Connects and waits for the outcome: the open channel, or null where it failed. */
    public Channel connect(String address, int port) throws InterruptedException {
        // Built the same way as the key that addSessionListener takes, so keyed sessions match
        // this link.
        final String key = address + ":" + port;
        Bootstrap bootstrap = new Bootstrap()
                .group(sGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, CONNECT_TIMEOUT_MS)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        // Inbound data runs top to bottom: it is split at '\n', decoded to text,
                        // then dispatched. Outbound data runs bottom to top: SendEncoder first,
                        // then LineFrameEncoder appends the break, so the break lies outside the
                        // encrypted text.
                        ch.pipeline()
                                .addLast(new LineBasedFrameDecoder(MAX_LINE))
                                .addLast(new SendDecoder())
                                .addLast(new LineFrameEncoder())
                                .addLast(new SendEncoder())
                                .addLast(new SessionDispatcher(key));
                    }
                });
        // await blocks the calling thread, so connect must not run on the event loop itself, where
        // Netty refuses such a wait.
        io.netty.channel.ChannelFuture future = bootstrap.connect(address, port).await();
        if (!future.isSuccess()) {
            BHLog.e(TAG, "connect " + key + " failed: " + future.cause());
            return null;
        }
        return future.channel();
    }

    public void addSessionListener(String key, ISession session) {
        List<ISession> list = mKeyedSessions.get(key);
        // The first listener for a key creates that key's list.
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            mKeyedSessions.put(key, list);
        }
        list.add(session);
    }

    public void addSessionListener(ISession session) {
        mSessions.add(session);
    }

    public void removeSessionListener(String key, ISession session) {
        List<ISession> list = mKeyedSessions.get(key);
        if (list != null) {
            list.remove(session);
        }
    }

    public void removeSessionListener(ISession session) {
        mSessions.remove(session);
    }

    private Iterable<ISession> sessionsFor(String key) {
        // Builds a fresh copy each time, with unkeyed sessions first and then keyed ones, so
        // adding or removing sessions during a dispatch does not change who hears the current
        // message.
        List<ISession> all = new CopyOnWriteArrayList<>(mSessions);
        List<ISession> keyed = mKeyedSessions.get(key);
        if (keyed != null) {
            all.addAll(keyed);
        }
        return all;
    }

    /** Ends each encrypted message with the line break the other side splits on. */
    private static class LineFrameEncoder extends MessageToMessageEncoder<ByteBuf> {
        @Override
        protected void encode(ChannelHandlerContext ctx, ByteBuf msg, List<Object> out) {
            // retain is needed because the encoder releases msg after encode returns. The
            // composite buffer adds the break without copying; for example, 32 encrypted bytes go
            // out as 33.
            out.add(Unpooled.wrappedBuffer(msg.retain(), Unpooled.wrappedBuffer(new byte[]{'\n'})));
        }
    }

    private class SessionDispatcher extends ChannelInboundHandlerAdapter {
        private final String key;

        SessionDispatcher(String key) {
            this.key = key;
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            // A line that the decoder produced nothing for is logged and skipped, not passed on.
            if (msg == null) {
                BHLog.e(TAG, "undecodable line from " + key);
                return;
            }
            for (ISession session : sessionsFor(key)) {
                session.channelRead(ctx, (String) msg);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            for (ISession session : sessionsFor(key)) {
                // The close is reported as an exception, so sessions handle a lost link in one
                // place; each session gets its own ClosedChannelException.
                session.exceptionCaught(ctx, new ClosedChannelException());
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            BHLog.e(TAG, "link " + key + " error: " + cause);
            // Closing makes channelInactive run, which is how sessions learn of the error; the
            // cause itself reaches only the log.
            ctx.close();
        }
    }
}
