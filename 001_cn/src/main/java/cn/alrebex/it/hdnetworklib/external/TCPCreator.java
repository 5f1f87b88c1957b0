/*
 * Holds process-wide Netty state shared by every connection and client: one Bootstrap, a
 * single-thread event loop group and one SessionCenter. init builds them and must run before
 * createConnection or getClient. Each new TCPConnection receives the bootstrap and the
 * SessionCenter as its channel monitor, and each TCPClient receives the SessionCenter as its
 * session manager. release shuts the loop down and clears the fields, after which init has to run
 * again.
 */
package cn.alrebex.it.hdnetworklib.external;

import cn.alrebex.it.hdnetworklib.core.TCPConnection;
import cn.alrebex.it.hdnetworklib.core.session.SessionCenter;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LineBasedFrameDecoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.CharsetUtil;

/**
 * 创建器
 */
public class TCPCreator {


    /**
     * Read, write and all-idle limits all share the value of 60 seconds.
     */
    private static final int READ_TIMEOUT_SECONDS = 60;
    private static final int WRITE_TIMEOUT_SECONDS = READ_TIMEOUT_SECONDS;
    private static final int BOTH_TIMEOUT_SECONDS = READ_TIMEOUT_SECONDS;

    private static EventLoopGroup mWorkGroup;

    public static SessionCenter mSessionCenter;

    private static Bootstrap mBootstrap;


    public static void init(){
        mBootstrap = new Bootstrap();
        initBootstrap();
    }

    private static void initBootstrap(){
        // A single event loop thread serves every channel made from this bootstrap, so all I/O and
        // pipeline callbacks run on that thread.
        mWorkGroup = new NioEventLoopGroup(1);
        mSessionCenter = new SessionCenter();
        mBootstrap.group(mWorkGroup).channel(NioSocketChannel.class)
                  .handler(new ChannelInitializer<SocketChannel>() {
                      @Override
                      protected void initChannel(SocketChannel socketChannel) throws Exception {
                          // Inbound data passes through idle detection, then is split on line ends
                          // with the delimiter stripped. Frames are capped at 10 * 1024 * 1024 =
                          // 10485760 bytes and fail as soon as the cap is passed. They are then
                          // decoded as UTF-8 and handed to the one SessionCenter shared by all
                          // channels. Outgoing strings are encoded as UTF-8.
                          ChannelPipeline p = socketChannel.pipeline();
                          p.addLast(new IdleStateHandler(READ_TIMEOUT_SECONDS, WRITE_TIMEOUT_SECONDS, BOTH_TIMEOUT_SECONDS));
                          p.addLast(new StringEncoder(CharsetUtil.UTF_8));
                          p.addLast(new LineBasedFrameDecoder(10 * 1024 * 1024, true,true));
                          p.addLast(new StringDecoder(CharsetUtil.UTF_8));
                          p.addLast(mSessionCenter);
                      }
                  });

        // The socket receive buffer requested is the same 10 MiB as the frame cap.
        mBootstrap.option(ChannelOption.SO_RCVBUF, 10 * 1024 * 1024); // 用户 read缓存大小
        mBootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        mBootstrap.option(ChannelOption.TCP_NODELAY, true);
    }


    /**
     * 创建连接
     *
     * @param ip            ip地址
     * @param port          端口号
     * @return              连接
     */
    public static TCPConnection createConnection(String ip, int port) {
        TCPConnection connection = new TCPConnection(mBootstrap, ip, port);
        connection.loadChannelMonitor(mSessionCenter);
        return connection;
    }

    public static TCPClient getClient(){
        TCPClient client = new TCPClient();
        client.loadSessionManager(mSessionCenter);
        return client;
    }

    public static SessionCenter getSessionCenter(){
        return mSessionCenter;
    }

    public static void release(){
        if(mWorkGroup!=null){
            // shutdownGracefully only starts the shutdown and returns without waiting for the
            // thread to stop.
            mWorkGroup.shutdownGracefully();
            mWorkGroup = null;
        }
        if(mSessionCenter!=null){
            mSessionCenter.release();
            mSessionCenter = null;
        }
        mBootstrap = null;

    }
}
