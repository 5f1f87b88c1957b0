/*
 * Keeps one local TCP link to a device. connect() builds a DeviceSocket and opens it on the IO
 * executor. The socket's read thread then feeds bytes into onData, which joins them with any
 * leftover partial frame and cuts out complete datagrams for the message listeners. A
 * HeartbeatTimer starts after each successful connect and is reset by every send and receive. Its
 * timeout, an end of stream seen by the socket and a failed connect all go through close(), which
 * drops the socket, the heartbeat and the leftover bytes. Every state and message callback is
 * posted to the callback executor rather than run on the socket or IO thread.
 */
package com.branoro.iot.sdk.local;

import com.branoro.iot.sdk.common.Datagram;
import com.branoro.iot.sdk.common.TaskExecutor;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 设备本地通道：管理Socket连接、心跳以及以0x5A5A开头的报文解析
 */
public class DeviceChannel {

    /**
     * errorCode is the non-zero value returned by DeviceSocket.connect for the failed attempt.
     */
    public interface StateListener {
        void onError(DeviceChannel channel, int errorCode);

        void onConnected(DeviceChannel channel);

        void onDisconnected(DeviceChannel channel);
    }

    public interface MessageListener {
        void onMessage(DeviceChannel channel, Datagram msg);
    }

    private final String TAG = DeviceChannel.class.getSimpleName();
    private String token;
    private final String deviceId;
    private String ip;
    private int port;
    /**
     * True from connect() until the background attempt finishes or close() runs; connectSocket
     * does nothing when it has already been cleared.
     */
    private volatile boolean connecting;
    /**
     * Serializes background connect attempts so only one socket.connect runs at a time per
     * channel.
     */
    private final Object lock = new Object();
    /**
     * Copy-on-write sets let listeners be added or removed while a notification loop iterates over
     * them, and they ignore duplicate registrations.
     */
    private final Set<MessageListener> messageListeners;
    private final Set<StateListener> stateListeners;
    private volatile boolean heartbeatEnabled;
    /**
     * Replaced on each successful connect and nulled by close() or a heartbeat timeout; volatile
     * because the read thread and the main-looper heartbeat callback both read it.
     */
    private volatile HeartbeatTimer heartbeat;
    /**
     * Passed to DeviceSocket.connect for each attempt; 3000 ms unless changed elsewhere.
     */
    private int timeoutMs;
    private DeviceSocket socket;
    /**
     * Tail of earlier receives that did not yet hold a whole frame; it is prepended to the next
     * chunk.
     */
    private byte[] pendingBytes;
    /**
     * DeviceSocket clears its listener in disconnect(), so these forwards only fire for reads and
     * for disconnects the socket detects itself.
     */
    private DeviceSocket.SocketListener socketListener = new DeviceSocket.SocketListener() {
        @Override
        public void onDisconnected(DeviceSocket socket) {
            DeviceChannel.this.onDisconnected();
        }

        @Override
        public void onData(DeviceSocket socket, byte[] data) {
            DeviceChannel.this.onData(data);
        }
    };

    /**
     * Runs on the main looper when no reply arrived; the timer is stopped and cleared first, so
     * the close() inside onDisconnected finds nothing left to stop.
     */
    private HeartbeatTimer.HeartbeatListener heartbeatListener = new HeartbeatTimer.HeartbeatListener() {
        @Override
        public void onHeartbeatTimeout(String ip) {
            if (heartbeat != null) {
                heartbeat.stop();
                heartbeat = null;
            }

            onDisconnected();
        }
    };

    public DeviceChannel(String deviceId, String token) {
        this.token = token;
        this.deviceId = deviceId;

        stateListeners = new CopyOnWriteArraySet<>();
        messageListeners = new CopyOnWriteArraySet<>();
        timeoutMs = 3000;
        heartbeatEnabled = true;
        pendingBytes = new byte[]{};
    }

    /**
     * Closes first so isConnected() already returns false by the time listeners run on the
     * callback executor.
     */
    private void onDisconnected() {
        //通知Socket已经断开,执行一些清理操作
        close();

        //同时执行断开动作
        for (final StateListener listener: stateListeners) {
            TaskExecutor.getCallbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    listener.onDisconnected(DeviceChannel.this);
                }
            });
        }

    }

    /**
     * Called from connectSocket while holding this channel's monitor, after connecting was
     * cleared; any old timer is stopped so only one heartbeat runs per channel.
     */
    private void onConnected() {
        if (heartbeat != null) {
            heartbeat.stop();
            heartbeat = null;
        }

        // The HeartbeatTimer constructor throws on a disconnected socket, so the timer is created
        // only while the socket still reports connected.
        if (heartbeatEnabled && isConnected()) {
            heartbeat = new HeartbeatTimer(socket, deviceId, token);
            heartbeat.setChannel(heartbeatListener);
            heartbeat.start();
        }

        for (final StateListener listener: stateListeners) {
            TaskExecutor.getCallbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    listener.onConnected(DeviceChannel.this);
                }
            });
        }
    }

    /**
     * Called on the socket's read thread. Any incoming bytes, not only heartbeat replies, count as
     * a sign of life and reset the heartbeat timer.
     */
    public void onData(byte[] data) {
        if (heartbeat != null) {
            heartbeat.resetOnReceive(data);
        }

        // Leftover bytes go first so that a frame split across two reads is rebuilt in order;
        // pendingBytes is emptied here and refilled by parseBuffer if a tail remains.
        byte[] buffer = new byte[data.length + pendingBytes.length];
        System.arraycopy(pendingBytes, 0, buffer, 0, pendingBytes.length);
        System.arraycopy(data, 0, buffer, pendingBytes.length, data.length);
        pendingBytes = new byte[]{};

        parseBuffer(buffer);
    }

    /**
     * Skips to the first 'ZZ' pair, or to a lone 'Z' as the last byte since it may start a pair,
     * drops everything before it, and reads the frame length from bytes 4 and 5 of the frame; 40
     * is the smallest frame accepted. Example: 100 bytes with the pair at index 3 and a length of
     * 50 give pos 3, a 97-byte tail, one 50-byte datagram and a recursive parse of the last 47
     * bytes.
     */
    private void parseBuffer(byte[] buf) {
        // Defaults to the end, so a buffer with no marker yields an empty tail and is dropped
        // entirely.
        int pos = buf.length;
        for (int i = 0; i < buf.length; i++) {
            if (buf[i] == 'Z' && (i == buf.length - 1 || buf[i + 1] == 'Z')) {
                pos = i;
                break;
            }
        }

        byte[] tmp = new byte[buf.length - pos];
        if (tmp.length > 0) {
            // 从缓存里面复制出头部
            System.arraycopy(buf, pos, tmp, 0, tmp.length);
            // Fewer than 40 bytes, or a length field larger than what has arrived, means the frame
            // is incomplete; the short-circuit also keeps tmp[4] and tmp[5] from being read on a
            // tail under six bytes.
            if (tmp.length < 40 || ByteUtils.toShort(new byte[]{tmp[4], tmp[5]}) > tmp.length) {
                // 说明长度不够, 保存下来等待下一次解析
                pendingBytes = tmp;
            } else {
                byte[] tmpLengthBytes = new byte[]{tmp[4], tmp[5]};

                short tmpLength = ByteUtils.toShort(tmpLengthBytes);
                if (tmpLength < 40) {
                    // 长度字段小于报文头长度, 数据无效, 丢弃
                    FileLogger.error("Found invalid wifi datagram: " + ByteUtils.toHexString(tmp));
                    return;
                }
                // Copies exactly the declared length from the marker onward; any bytes after it
                // belong to the next frame.
                byte[] msg = new byte[tmpLength];
                System.arraycopy(buf, pos, msg, 0, tmpLength);


                // Datagram.parse returns null for a frame it cannot decode; that frame is logged
                // and skipped, but parsing still continues with the bytes that follow it.
                final Datagram datagram = Datagram.parse(msg);

                if (datagram != null) {
                    if(datagram.getMessageType() == (short)0x807B){
                        //收到心跳包的响应，不通知监听者
                        FileLogger.info("Heartbeat data!");
                    }else{
                        FileLogger.info("Receive device data: " + ByteUtils.toHexString(msg) + "  msg data" + datagram.getMessageId());

                        // Every listener gets the same Datagram instance, each on the callback
                        // executor.
                        for (final MessageListener listener: messageListeners) {
                            TaskExecutor.getCallbackExecutor().execute(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onMessage(DeviceChannel.this, datagram);
                                }
                            });
                        }
                    }
                } else {
                    FileLogger.error("Found invalid wifi datagram: " + ByteUtils.toHexString(msg));
                }

                // pos + tmpLen 之后可能依然有别的报文，再执行下解析
                byte[] data = new byte[tmp.length - tmpLength];
                // Recursion handles several frames in one read; each step consumes at least 40
                // bytes, so the depth is bounded by the buffer size.
                if (data.length > 0) {
                    System.arraycopy(tmp, tmpLength, data, 0, data.length);
                    parseBuffer(data);
                }
            }
        }
    }

    public String getIp() {
        return ip;
    }

    /**
     * Returns the message id after a successful write, and -1 when not connected, when msg is
     * null, when toBytes returns null or when the socket write fails. The write runs on the
     * caller's thread.
     */
    public int send(Datagram msg) {
        if (isConnected()) {
            if (msg != null) {
                byte[] data = msg.toBytes();
                if (data != null && socket.send(data)) {
                    // A successful send restarts the heartbeat's waiting and idle countdowns.
                    if (heartbeat != null) {
                        heartbeat.resetOnSend(data);
                    }

                    FileLogger.info("Send device data: " + ByteUtils.toHexString(data) + "  msg id: " + (msg.getMessageId()) + " to:" + socket.getIp() + " isconnect?" + socket.isConnected());
                    return msg.getMessageId();
                }
            }
        }
        return -1;
    }

    /**
     * Null listeners are rejected; false also means the listener was already registered, or was
     * absent when removing.
     */
    public boolean addMessageListener(MessageListener listener) {
        return listener != null && messageListeners.add(listener);
    }

    public boolean addStateListener(StateListener listener) {
        return listener != null && stateListeners.add(listener);
    }

    public boolean removeMessageListener (MessageListener listener) {
        return listener != null && messageListeners.remove(listener);
    }

    public boolean removeStateListener(StateListener listener) {
        return listener != null && stateListeners.remove(listener);
    }

    /**
     * Also updates a running heartbeat, so its next heartbeat datagram carries the new token.
     */
    public void setToken(String token) {
        this.token = token;
        if (heartbeat != null) {
            heartbeat.setToken(token);
        }
    }

    /**
     * Only read in onConnected, so a change takes effect on the next successful connect.
     */
    public void setHeartbeatEnabled(boolean enable) {
        heartbeatEnabled = enable;
    }

    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    /**
     * A repeated call for the same ip and port is ignored while a socket is connected or
     * connecting; a different address, or a dead socket, is disconnected and replaced. The real
     * connect runs later on the IO executor, so this returns at once and the outcome arrives
     * through StateListener.
     */
    public synchronized void connect(String ip, int port) {
        //防止Socket被重复连接,已连接成功直接不处理
        if (socket != null) {
            if (socket.getIp().equals(ip) && socket.getPort() == port && (socket.isConnected() || socket.isConnecting() || connecting)) {
                return;
            } else {
                // disconnect() clears the old socket's listener, so the replaced socket reports no
                // onDisconnected.
                socket.disconnect();
                socket = null;
                connecting = false;
            }
        }

        this.ip = ip;
        this.port = port;
        socket = new DeviceSocket(ip, port);
        socket.setListener(socketListener);
        connecting = true;
        TaskExecutor.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                connectSocket(socket);
            }
        });
    }

    /**
     * Runs on an IO thread. The lock keeps a second queued attempt waiting until the first ends.
     * Each identity check drops the attempt if close() or a new connect() swapped the channel's
     * socket in the meantime; the stale socket is then disconnected instead of reported.
     */
    private void connectSocket(DeviceSocket socket) {
        if (connecting) {
            synchronized (lock) {
                //reset the socket
                if (this.socket == null || socket != this.socket || this.socket.isConnecting()) {
                    socket.disconnect();
                    return;
                }

                // Blocks through up to DeviceSocket.retryCount attempts, each given timeoutMs.
                int result = socket.connect(timeoutMs);
                //socket被其他操作重新设置了，断开当前正在连接的socket,不处理回调
                if (this.socket == null || socket != this.socket) {
                    socket.disconnect();
                    return;
                }

                /**
                 * 连接操作结束,需要更新连接状态,避免在connect操作结束后外部调用了关闭,此后DeviceChannel又变为可连接状态
                 */
                synchronized (this) {
                    connecting = false;
                    // 0 is DeviceSocket's success code; any other value reaches onError after the
                    // channel is closed.
                    if(result == 0){
                        onConnected();
                    }else{
                        notifyError(result);
                    }
                }
            }
        }
    }

    /**
     * Closes before notifying, so listeners see the channel already closed when onError runs.
     */
    private void notifyError(final int err) {
        close();

        for (final StateListener listener: stateListeners) {
            TaskExecutor.getCallbackExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    listener.onError(DeviceChannel.this, err);
                }
            });
        }
    }

    /**
     * Repeated calls find null fields and only log. It notifies no StateListener itself; only the
     * disconnect and error paths that call it do.
     */
    public synchronized void close() {
        FileLogger.info("close channel");
        connecting = false;
        if (heartbeat != null) {
            heartbeat.stop();
            heartbeat = null;
        }

        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
        pendingBytes = new byte[]{};
    }
}
