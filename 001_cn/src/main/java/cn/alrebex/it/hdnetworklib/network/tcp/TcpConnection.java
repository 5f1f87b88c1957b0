/*
 * Wraps one NIO SocketChannel to a host and port. The constructor records the address and
 * allocates a read buffer. open() connects in blocking mode with a timeout and then switches the
 * channel to non-blocking. sendData writes a whole payload, and registerSelector hands the channel
 * to a caller's Selector. open() must run first, because sendData, close and registerSelector all
 * dereference the channel it creates. The read buffer and heartbeat counter are volatile so other
 * threads can read and replace them.
 */
package cn.alrebex.it.hdnetworklib.network.tcp;

import cn.alrebex.it.logger.BHLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;

/**
 * Socket管理类， 包含每个Socket的基础信息， 连接、断开等操作
 */
@Deprecated
public class TcpConnection {
    private final String TAG = "TcpConnection";

    private String hostIp;
    private int hostPort;
    private String connectionKey;
    private SocketChannel socketChannel;
    private volatile ByteBuffer readerBuffer;

    /**
     * 200 * 1024 = 204800 bytes, allocated once on the heap for each connection in the
     * constructor.
     */
    private int bufferSize = 200 * 1024;

    //心跳计数，默认为3
    private volatile int heartbeatFlag;

    public TcpConnection(String hostIp, int hostPort) {
        this.hostIp = hostIp;
        this.hostPort = hostPort;
        // Key format is host + ":" + port; for example "host" and 8080 give "host:8080".
        this.connectionKey = hostIp + ":" + hostPort;
        this.readerBuffer = ByteBuffer.allocate(bufferSize);
        heartbeatFlag = 3;
    }

    public void open() throws IOException {
        socketChannel = SocketChannel.open();

        SocketAddress inetSocketAddress = new InetSocketAddress(hostIp, hostPort);
        // The connect runs through the underlying Socket with a 2000 ms timeout while the channel
        // is still blocking, so the connection is fully established before the next line switches
        // to non-blocking mode.
        socketChannel.socket().connect(inetSocketAddress, 2000);
        socketChannel.configureBlocking(false);
    }

    public void sendData(String msg) throws Exception {
        // finishConnect returns true once the connection is established, which open() already
        // ensured in blocking mode; otherwise this throws with the remote address in the message.
        if (!socketChannel.finishConnect()) {
            throw new Exception("connection does not have created，"
                    + "send data exception: " + socketChannel.socket().getInetAddress()
                    .getHostAddress() + ":" + socketChannel.socket().getPort());
        }

        // The string is encoded as UTF-8 before sending.
        ByteBuffer byteBuf = ByteBuffer.wrap(msg.getBytes("UTF-8"));
        // A non-blocking write may accept only part of the buffer, or nothing, so writing repeats
        // until no bytes remain.
        while (byteBuf.hasRemaining()) {
            socketChannel.write(byteBuf);
        }
    }

    public void sendData(byte[] msg) throws Exception {
        if (!socketChannel.finishConnect()) {
            throw new Exception("connection does not have created，"
                    + "send data exception: " + socketChannel.socket().getInetAddress()
                    .getHostAddress() + ":" + socketChannel.socket().getPort());
        }

        ByteBuffer byteBuf = ByteBuffer.wrap(msg);
        while (byteBuf.hasRemaining()) {
            socketChannel.write(byteBuf);
        }
    }

    public void close() throws Exception {
        if (socketChannel.isOpen()) {
            BHLog.i(TAG, "SocketChannel is opening, close it");
            // clear() only resets the buffer's position and limit; the bytes stay in the buffer
            // but will be overwritten by the next read.
            readerBuffer.clear();
            socketChannel.socket().close();
            socketChannel.close();
        }
    }

    public void registerSelector(Selector selector, int opt) {
        try {
            socketChannel.register(selector, opt);
        } catch (ClosedChannelException e) {
            // A closed channel is logged rather than thrown, so the caller gets no signal that
            // registration did not happen.
            BHLog.e(TAG, "SocketChannel register Selector exception: " + e.toString());
        }
    }

    public String getHostIp() {
        return hostIp;
    }

    public int getHostPort() {
        return hostPort;
    }

    public String getConnectionKey() {
        return connectionKey;
    }

    public SocketChannel getSocketChannel() {
        return socketChannel;
    }

    public ByteBuffer getReaderBuffer() {
        return readerBuffer;
    }

    public void setReaderBuffer(ByteBuffer buffer) {
        this.readerBuffer = buffer;
    }

    /**
     * Starts at 3 from the constructor; the getter and setter are synchronized on this connection.
     */
    public synchronized int getHeartbeatFlag() {
        return heartbeatFlag;
    }

    public synchronized void setHeartbeatFlag(int val) {
        this.heartbeatFlag = val;
    }
}
