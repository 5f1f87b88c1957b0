/*
 * Detects a silent device with timed messages posted to a main-looper Handler. start() sends a
 * heartbeat and, like every resetOnSend, schedules a waiting check after 4 s and an idle check
 * after 10 s; resetOnReceive cancels everything pending and leaves only the idle check. If the
 * waiting phase begins and nothing arrives, heartbeats go out at 0 s, 1 s and 6 s.
 * onHeartbeatTimeout then fires 4 s after the last one, 10 s after waiting began. Sends run on the
 * IO executor.
 */
package com.branoro.iot.sdk.local;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branoro.iot.sdk.common.Datagram;
import com.branoro.iot.sdk.common.TaskExecutor;

/**
 * 心跳定时器
 */
public class HeartbeatTimer {
    public interface HeartbeatListener {
        void onHeartbeatTimeout(String ip);
    }

    private final static int CHECK_INTERVAL_IDLE_SEND = 4000;
    private final static int CHECK_INTERVAL_IDLE = 10000;
    private final static int CHECK_INTERVAL_RESPONSE_TIMEOUT = 4000;
    private final static int CHECK_INTERVAL_TIMEOUT = 6000;
    private final static int MSG_CHECK_IDLE = 0x1001; //闲置检测
    private final static int MSG_SEND_HEARTBEAT = 0x1002; //发送心跳包
    private final static int MSG_HEARTBEAT_WAITTING = 0x1003; //等待设备心跳包响应
    private final static int MSG_HEARTBEAT_TIMEOUT = 0x1004; //心跳包等待超时

    private final DeviceSocket socket;
    private volatile Handler handler;
    private HeartbeatListener channel;
    private final String ip;
    private String token;
    /**
     * True from the start of the waiting phase until a receive, stop() or a timeout; written by
     * both the read thread and the main looper.
     */
    private volatile boolean waiting;

    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages still queued after the socket drops are ignored.
            if (!socket.isConnected() || handler == null) {
                return true;
            }

            switch (msg.what) {
                case MSG_SEND_HEARTBEAT: {
                    // Heartbeats go out only while waiting, so sends still queued after a receive
                    // do nothing.
                    if (waiting) {
                        byte[] data = buildHeartbeat();
                        sendRaw(data);

                        // An arg1 of 1 marks the last retry, the only one that arms the timeout.
                        if (msg.arg1 == 1) {
                            handler.sendEmptyMessageDelayed(MSG_HEARTBEAT_TIMEOUT, CHECK_INTERVAL_RESPONSE_TIMEOUT);
                        }
                    }
                    break;
                }
                case MSG_CHECK_IDLE: {
                    // Fires 10 s after the last send or receive; if no wait is in progress it
                    // sends a fresh heartbeat and reschedules both checks.
                    if (!waiting) {
                        HeartbeatTimer.this.start();
                    }
                    break;
                }
                case MSG_HEARTBEAT_WAITTING: {
                    // Several waiting messages can be queued because resetOnSend does not remove
                    // earlier ones; this check lets only the first one start a round.
                    if (!waiting) {
                        waiting = true;
                        handler.sendEmptyMessage(MSG_SEND_HEARTBEAT);
                        handler.sendEmptyMessageDelayed(MSG_SEND_HEARTBEAT, 1000);

                        Message message = handler.obtainMessage(MSG_SEND_HEARTBEAT, 1, 0);
                        handler.sendMessageDelayed(message, CHECK_INTERVAL_TIMEOUT);
                    }
                    break;
                }
                case MSG_HEARTBEAT_TIMEOUT: {
                    // waiting is cleared after the callback; the channel's listener stops this
                    // timer, which also clears channel.
                    if (channel != null && waiting) {
                        channel.onHeartbeatTimeout(ip);
                        waiting = false;
                    }
                    break;
                }
            }

            return true;
        }
    };


    /**
     * Package-private; throws when the socket is null or not connected. The Handler is bound to
     * the main looper, so all the scheduling logic runs there whatever thread the caller is on.
     */
    HeartbeatTimer(DeviceSocket socket, String ip, String token) {
        this.socket = socket;
        this.ip = ip;
        this.token = token;

        if (this.socket == null || !this.socket.isConnected()) {
            throw new IllegalArgumentException("Socket not connected!");
        }

        handler = new Handler(Looper.getMainLooper(), handlerCallback);

    }

    /**
     * Writing on the IO executor keeps network work off the main thread; the connection is checked
     * again when the task runs.
     */
    private void sendRaw(final byte[] data) {
        TaskExecutor.getIoExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (socket.isConnected()) {
                    socket.send(data);
                }
            }
        });
    }

    /**
     * The datagram carries a one-byte payload and the current token; a null from Datagram.create
     * becomes IllegalArgumentException.
     */
    private byte[] buildHeartbeat() {
        byte[] customPacket = new byte[1];
        Datagram msg = Datagram.create(customPacket, (short)123, 0 ,token,true,false);
        if (msg == null) {
            throw new IllegalArgumentException();
        }
        return msg.toBytes();
    }

    public void start() {
        if (handler != null) {
            byte[] data = buildHeartbeat();
            sendRaw(data);

            resetOnSend(null);
        }
    }

    public void setChannel(HeartbeatListener channel) {
        this.channel = channel;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void resetOnSend(byte[] data) {
        if (handler != null) {
            handler.sendEmptyMessageDelayed(MSG_HEARTBEAT_WAITTING, CHECK_INTERVAL_IDLE_SEND);
            handler.removeMessages(MSG_CHECK_IDLE);
            handler.sendEmptyMessageDelayed(MSG_CHECK_IDLE, CHECK_INTERVAL_IDLE);
        }
    }

    /**
     * Removes all four message kinds and drops the listener, so nothing still pending can report a
     * timeout afterwards.
     */
    public void stop() {
        waiting = false;

        if (handler != null) {
            handler.removeMessages(MSG_HEARTBEAT_TIMEOUT);
            handler.removeMessages(MSG_HEARTBEAT_WAITTING);
            handler.removeMessages(MSG_SEND_HEARTBEAT);
            handler.removeMessages(MSG_CHECK_IDLE);
        }
        channel = null;
    }

    public void resetOnReceive(byte[] data) {
        if (handler != null) {
            waiting = false;
            handler.removeMessages(MSG_HEARTBEAT_TIMEOUT);
            handler.removeMessages(MSG_HEARTBEAT_WAITTING);
            handler.removeMessages(MSG_SEND_HEARTBEAT);
            handler.removeMessages(MSG_CHECK_IDLE);

            handler.sendEmptyMessageDelayed(MSG_CHECK_IDLE, CHECK_INTERVAL_IDLE);
        }
    }
}
