package com.alrebex.iot.tv.smarttvprotocolsdk.discover;

import android.util.Log;

import com.alrebex.iot.tv.smarttvprotocolsdk.IDiscoverListener;
import com.alrebex.iot.tv.smarttvprotocolsdk.base.net.netty.PacketUtils;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramChannel;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.nio.NioDatagramChannel;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DiscoverClientTemp {

    /**
     * Null until the bind completes. It is assigned and null-checked under mLock and is never set
     * back to null.
     */
    private Channel mChannel;
    /**
     * Holds packets built while mChannel is null; popCache writes them in insertion order.
     */
    private List<DatagramPacket> mSendPacketList;
    private Object mLock = new Object();
    private IDiscoverListener mListener;

    public DiscoverClientTemp() {
        initUdpServer();
        mSendPacketList = new ArrayList<DatagramPacket>();
    }

    public void setDiscoverListener(IDiscoverListener listener) {
        mListener = listener;
    }

    public void discoverServerNetty() {
        sendDiscover();
    }


    private void initUdpServer() {
        // A separate thread is needed because the chain below blocks on sync and then on the close
        // future for the whole lifetime of the channel.
        new Thread("tv upd server") {
            @Override
            public void run() {
                // The group is shut down in the finally block once the channel closes or the wait
                // is interrupted.
                EventLoopGroup group = new NioEventLoopGroup();
                try {
                    Bootstrap b = new Bootstrap();
                    b.group(group)
                            .channel(NioDatagramChannel.class)
                            .option(ChannelOption.SO_BROADCAST, true)
                            .handler(new ChannelInitializer<DatagramChannel>() {
                                @Override
                                protected void initChannel(DatagramChannel ch) throws Exception {
                                    Log.e("DDD", "client add channelInitializer");
                                    ch.pipeline().addLast(new SimpleChannelInboundHandler<DatagramPacket>() {
                                        @Override
                                        protected void channelRead0(ChannelHandlerContext ctx, DatagramPacket msg) throws Exception {
                                            UDPModel model = UDPModel.from(PacketUtils.formatByte(msg));
                                            // Invalid frames and other ops are dropped, and
                                            // nothing is reported while no listener is set.
                                            if (model.isValid() && model.getOp() == UDPModel.DISCOVER && mListener != null) {
                                                DeviceInfo info = new DeviceInfo();
                                                // new JSONObject throws JSONException on a non-JSON
                                                // payload. That exception propagates out of
                                                // channelRead0 into the pipeline instead of being
                                                // caught here.
                                                info.setDeviceUid(new JSONObject(model.getMsg()).optString("deviceid"));
                                                // The address is read straight from the
                                                // InetSocketAddress, so no string parsing is needed.
                                                info.setIp(msg.sender().getAddress().getHostAddress());
                                                info.setPort(msg.sender().getPort());
                                                mListener.onFound(0, info);
                                            }
                                        }
                                    });
                                }
                            })
                            .bind(0)
                            .addListener(new ChannelFutureListener() {
                                @Override
                                public void operationComplete(ChannelFuture future) throws Exception {
                                    Log.e("DDD", "client op result=" + future.isSuccess());
                                    synchronized (mLock) {
                                        mChannel = future.channel();
                                    }
                                    popCache();
                                }
                            })
                            .sync()
                            .channel()
                            .closeFuture()
                            .await();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    Log.e("DDD", "discover client final");
                    group.shutdownGracefully();
                }
            }
        }.start();
    }

    public void showBind() {
        UDPModel model = new UDPModel(UDPModel.SHOW_BIND, 1, 1, "");
        // copiedBuffer copies the frame bytes, so later changes to the model do not affect this
        // packet.
        ByteBuf byteBuf = Unpooled.copiedBuffer(model.getBytes());
        Log.e("DDD", "client send bind");
        DatagramPacket packet = new DatagramPacket(byteBuf, new InetSocketAddress("255.255.255.255", 10277));
        // The null check and the enqueue share the lock with the bind listener. A packet is
        // therefore either cached before mChannel is set, and flushed by popCache, or written
        // directly afterwards.
        synchronized (mLock) {
            if (mChannel == null) {
                mSendPacketList.add(packet);
                return;
            }
        }
        // The write happens outside the lock, which is fine because mChannel never changes again
        // once it is set.
        mChannel.writeAndFlush(packet);
    }

    /**
     * Follows the same path as showBind, but with a CLOSE_BIND frame.
     */
    public void closeBind() {
        UDPModel model = new UDPModel(UDPModel.CLOSE_BIND, 1, 1, "");
        ByteBuf byteBuf = Unpooled.copiedBuffer(model.getBytes());
        Log.e("DDD", "client send bind");
        DatagramPacket packet = new DatagramPacket(byteBuf, new InetSocketAddress("255.255.255.255", 10277));
        synchronized (mLock) {
            if (mChannel == null) {
                mSendPacketList.add(packet);
                return;
            }
        }
        mChannel.writeAndFlush(packet);
    }

    public void sendDiscover() {
        UDPModel model = new UDPModel(UDPModel.DISCOVER, 1, 1, "");
        ByteBuf byteBuf = Unpooled.copiedBuffer(model.getBytes());
        Log.e("DDD", "client send discover");
        DatagramPacket packet = new DatagramPacket(byteBuf, new InetSocketAddress("255.255.255.255", 10277));
        synchronized (mLock) {
            if (mChannel == null) {
                mSendPacketList.add(packet);
                return;
            }
        }
        mChannel.writeAndFlush(packet);
    }

    /**
     * General form of the three request methods, for any prebuilt model; it uses the same
     * broadcast address and cache.
     */
    public void sendPacket(UDPModel model) {
        ByteBuf byteBuf = Unpooled.copiedBuffer(model.getBytes());
        Log.e("DDD", "client send discover");
        DatagramPacket packet = new DatagramPacket(byteBuf, new InetSocketAddress("255.255.255.255", 10277));
        synchronized (mLock) {
            if (mChannel == null) {
                mSendPacketList.add(packet);
                return;
            }
        }
        mChannel.writeAndFlush(packet);
    }

    /**
     * Called from the bind listener after mChannel is set. The list is iterated without holding
     * mLock.
     */
    private void popCache() {
        if (!mSendPacketList.isEmpty()) {
            for (DatagramPacket packet : mSendPacketList) {
                mChannel.writeAndFlush(packet);
            }
        }
    }
}
