/*
 * Wraps one TcpSocket to a fixed ip and port. connect() blocks through up to three attempts. On
 * success it starts a dedicated thread that reads chunks of up to 1024 bytes and hands each one to
 * the SocketListener. The connected and connecting flags are shared between the caller and that
 * reader thread. disconnect() and handleDisconnect() both close and drop the socket, but only
 * handleDisconnect(), which the reader calls on end of stream or an IO error, reports
 * onDisconnected.
 */
package com.branoro.iot.sdk.local;

import android.net.Network;
import android.os.Build;
import android.text.TextUtils;

import com.branoro.iot.sdk.common.network.NetworkManager;
import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.local.sst.TcpSocket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DeviceSocket {

    public interface SocketListener {
        void onDisconnected(DeviceSocket socket);
        void onData(DeviceSocket socket, byte[] data);
    }

    private final String ip;
    private final int port;
    /**
     * The loop decrements before each attempt, so 3 runs attempts with retry at 2, 1 and 0: at
     * most three tries.
     */
    public final int retryCount = 3;
    private final String TAG = "DeviceSocket";
    private volatile boolean connected;
    private volatile boolean connecting;
    private volatile SocketListener listener = null;
    private TcpSocket socket = null;

    /**
     * An empty ip or a non-positive port fails at once with IllegalArgumentException.
     */
    public DeviceSocket(String ip, int port) {
        if (TextUtils.isEmpty(ip) || port <= 0) {
            throw new IllegalArgumentException();
        }
        this.ip = ip;
        this.port = port;
        connected = false;
        connecting = false;
    }

    /**
     * Returns 0 on success. It returns -1 if already connected or connecting, or if the last
     * attempt was refused, and -2 if the last attempt threw. Retries stop at the first success.
     * The read thread starts only after connected is set, because its loop exits as soon as
     * connected is false.
     */
    public int connect(int timeout) {
        int ret = 0;
        if (connecting || connected) {
            FileLogger.info(TAG, "Has connected or connecting!");
            return -1;
        }

        connecting = true;
        int retry = retryCount;
        do {
            retry--;
            ret = openSocket(ip, port, timeout);
        } while (ret != 0 && retry > 0);
        FileLogger.info(TAG, String.format(Locale.getDefault(), "Connect %s:%d isSuccess:" + ret, ip, port));
        connecting = false;
        if (ret == 0) {
            connected = true;

            Thread reader = new Thread(new ReadLoop());
            reader.start();
        } else {
            connected = false;
        }
        return ret;
    }

    /**
     * Each attempt builds a fresh TcpSocket that replaces the field, and closes it again on
     * failure.
     */
    private int openSocket(String ip, int port, int timeout) {
        try {
            socket = new TcpSocket();

            // Network.bindSocket exists from Lollipop on; binding routes the socket over the
            // network NetworkManager reports for the device, when there is one, instead of the
            // default route.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Network device = NetworkManager.getInstance().getDeviceNetworkInfo().getNetwork();
                if(device != null){
                    device.bindSocket(socket);
                }
            }
            InetSocketAddress socketAddress = new InetSocketAddress(ip, port);
            if (socket.tryConnect(socketAddress, timeout)) {
                // TCP keep-alive lets the OS probe the link while it is idle.
                socket.setKeepAlive(true);
                FileLogger.info(TAG, String.format(Locale.getDefault(), "Connect %s:%d success", ip, port));
                return 0;
            } else {
                socket.close();
                FileLogger.info(TAG, String.format(Locale.getDefault(), "Connect %s:%d failed", ip, port));
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FileLogger.info(TAG, String.format(Locale.getDefault(), "Connect %s:%d failed,%s", ip, port,e.toString()));
            if(socket != null){
                try {
                    socket.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return -2;
        }
    }

    /**
     * Clears the listener, so a later handleDisconnect from the read loop notifies no one; a
     * disconnect started by the caller therefore never produces onDisconnected.
     */
    public void disconnect() {
        FileLogger.debug(TAG, String.format(Locale.getDefault(), "Disconnect %s:%d ", ip, port));
        connecting = false;
        connected = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        socket = null;
        listener = null;
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false when not connected or when the write throws; the failure is logged with the
     * data in hex.
     */
    public boolean send(byte[] data) {
        boolean success = true;
        if (connected) {
            try {
                socket.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                success = false;
                FileLogger.info(TAG, String.format(Locale.getDefault(), "Send data %s failed, %s", ByteUtils.toHexString(data), e.toString()));
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
                FileLogger.info(TAG, String.format(Locale.getDefault(), "Send data %s failed, %s", ByteUtils.toHexString(data), e.toString()));
            }
        } else {
            success = false;
        }
        return success;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting(){
        return connecting;
    }

    private void dispatchData(byte[] data) {
        if (listener != null) {
            listener.onData(this, data);
        }
    }

    /**
     * The listener is read and cleared before the callback, so any second call notifies no one.
     */
    private void handleDisconnect() {
        connecting = false;
        connected = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        socket = null;
        SocketListener current = listener;
        listener = null;

        if (current != null) {
            current.onDisconnected(DeviceSocket.this);
        }
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * Runs until connected turns false. A read result of -1 (end of stream) or an IOException ends
     * the link through handleDisconnect; a read timeout is not treated as a failure.
     */
    private class ReadLoop implements Runnable {

        @Override
        public void run() {
            while (connected) {
                try {
                    byte[] buffer = new byte[1024];
                    int lent = socket.read(buffer);
                    if (lent >= 0) {
                        // Copies only the bytes actually read; a zero-length read dispatches an
                        // empty array.
                        byte[] rec = Arrays.copyOfRange(buffer, 0, lent);
                        FileLogger.info("ReadData: " + ByteUtils.toHexString(rec));
                        dispatchData(rec);
                    } else {
                        FileLogger.info("ReadData failed as read lent is -1,ip:" + ip);
                        handleDisconnect();
                    }
                }catch (SocketTimeoutException e){
                    // 读取超时，等待2秒后继续读取
                    FileLogger.info("ReadData: SocketTimeoutException" + e.getMessage());
                    try {
                        TimeUnit.SECONDS.sleep(2);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    continue;
                } catch (IOException e) {
                    FileLogger.info("ReadData: IOException " + e.getMessage());
                    handleDisconnect();
                }
            }
        }
    }

}
