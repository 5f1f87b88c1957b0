/*
 * Manages UDP sockets for sending and receiving datagrams. One lazily created socket serves send()
 * and, through addListener(), a shared receive loop; register() instead opens a socket for a given
 * port with its own SocketReceiver. Receivers are kept in a map keyed by port, so later register
 * and unregister calls find them. Each receiver runs on its own thread and passes every received
 * datagram to its listeners until it is stopped. getBroadcastAddress() derives the subnet
 * broadcast address from Wi-Fi DHCP data.
 */
package com.branoro.iot.sdk.local.broadcast;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.local.socket.BroadcastSocket;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

/**
 * UDP的监听和发送
 */
public class UdpDatagramManager {

    /**
     * Shared send socket, created on the first send(); volatile so that the unlocked read in
     * send() sees a socket set under the lock.
     */
    private volatile DatagramSocket socket;
    /**
     * Receiver for the shared socket; it can exist before the socket does, in which case send()
     * attaches the socket and starts its thread.
     */
    private SocketReceiver receiveLoop;
    /**
     * Shared by every SocketReceiver so that stop()'s interrupt and run() clearing its thread do
     * not interleave.
     */
    private Object lock = new Object();

    /**
     * One receiver per port key, so a second register() on that port adds a listener instead of
     * opening another socket.
     */
    private final Map<Integer, SocketReceiver> receivers = new ConcurrentHashMap();

    UdpDatagramManager() {}

    /**
     * 创建UDP包
     */
    public static DatagramPacket createPacket(byte[] data, InetAddress addr, int port) {
        return new DatagramPacket(data, data.length, addr, port);
    }

    /**
     * 创建socket
     * @param port 要绑定的端口
     */
    private DatagramSocket createSocket(int port) throws SocketException {
        // A port of 0 or below lets the system choose a free port.
        return port <= 0 ? new BroadcastSocket() : new BroadcastSocket(port);
    }

    /**
     * 获取广播地址
     */
    public static InetAddress getBroadcastAddress(Context context) throws UnknownHostException {
        WifiManager wifinfo = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        DhcpInfo dhcp = null;
        // From API 24 on, a failure to read the DHCP info is logged and treated as no DHCP info.
        if (Build.VERSION.SDK_INT >= 24) {
            if (wifinfo != null) {
                try {
                    dhcp = wifinfo.getDhcpInfo();
                } catch (Exception e) {
                    FileLogger.error("UDPDatagramManager", e.getMessage());
                }
            }
        } else if (wifinfo != null) {
            dhcp = wifinfo.getDhcpInfo();
        }

        InetAddress broadcastAddr;
        if (dhcp == null) {
            broadcastAddr = InetAddress.getByName("255.255.255.255");
        } else {
            int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;

            byte[] quads = new byte[4];
            for (int k = 0; k < 4; k++) {
                quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
            }

            broadcastAddr = InetAddress.getByAddress(quads);
            // An all-zero result falls back to the limited broadcast address.
            if (broadcastAddr.getHostAddress().equals("0.0.0.0")) {
                broadcastAddr = InetAddress.getByName("255.255.255.255");
            }
        }

        return broadcastAddr;
    }

    /**
     * 关闭
     */
    public synchronized void close() {
        if (receiveLoop != null) {
            this.receiveLoop.stop();
            this.receiveLoop = null;
        }

        if (socket != null) {
            // Removing the port entry lets a later register() on that port open a new socket.
            this.receivers.remove(this.socket.getLocalPort());
            this.socket.close();
            this.socket = null;
        }
    }

    /**
     * 添加udp接收监听器
     */
    public synchronized void addListener(PacketListener listener) {
        // Without a socket, the receiver is created but not started; send() starts it once the
        // socket exists.
        if (this.receiveLoop == null) {
            this.receiveLoop = new SocketReceiver(this.socket);
            if (this.socket != null) {
                this.receivers.put(this.socket.getLocalPort(), this.receiveLoop);
                new Thread(this.receiveLoop).start();
            }
        }
        // Later listeners join the same shared receiver.
        this.receiveLoop.add(listener);
    }

    /**
     * 注册，并绑定接收到UDP广播的通知
     *
     * @param port     通过端口号获取到对应的接收者
     * @param listener 接收到UDP广播之后的通知
     * @return 是否注册成功
     */
    public synchronized boolean register(int port, PacketListener listener) {
        boolean ret;
        // A repeated registration on one port shares the existing socket and thread.
        if (this.receivers.containsKey(port)) { //该端口已经被注册了
            SocketReceiver receiver = this.receivers.get(port);
            if (receiver != null) {
                receiver.add(listener);
                ret = true;
            } else {
                ret = false;
            }
        } else { ///该端口未注册过
            try {
                DatagramSocket socket = this.createSocket(port);
                SocketReceiver receiver = new SocketReceiver(socket);
                receiver.add(listener);

                // Stored under the requested port; for 0 or below this key is that number, not the
                // port the system picked.
                this.receivers.put(port, receiver);
                new Thread(receiver).start();

                ret = true;
            } catch (IOException e) {
                e.printStackTrace();
                ret = false;
            }
        }

        return ret;
    }

    /**
     * 发送UDP包
     */
    public boolean send(DatagramPacket datagramPacket, boolean enableBroadcast) {
        boolean ret;
        try {
            // Checked without the lock first and again inside it, so only one socket is created
            // when several threads send at once.
            DatagramSocket socket = this.socket;
            if (socket == null) {
                synchronized (this) {
                    if (this.socket == null) {
                        // enableBroadcast only applies on the call that creates the socket; values
                        // passed on later calls are ignored.
                        this.socket = this.createSocket(0);
                        ((BroadcastSocket) this.socket).setBroadcastEnabled(enableBroadcast);
                        // A receiver created earlier by addListener() gets the new socket here and
                        // only now starts its thread.
                        if (this.receiveLoop != null) {
                            this.receiveLoop.setSocket(this.socket);
                            this.receivers.put(this.socket.getLocalPort(), this.receiveLoop);
                            new Thread(this.receiveLoop).start();
                        }
                    }
                    socket = this.socket;
                }
            }

            socket.send(datagramPacket);
            FileLogger.info("Send device scan broadcast success");
            ret = true;
        } catch (IOException e) {
            FileLogger.error("Send device scan broadcast exception:" + e.getLocalizedMessage());
            ret = false;
        }

        return ret;
    }

    /**
     * 获取本地端口号
     */
    public int getLocalPort() {
        // Returns 0 before the first send() or after close().
        return this.socket != null ? this.socket.getLocalPort() : 0;
    }

    /**
     * 取消注册
     */
    public synchronized void unregister(int port, PacketListener listener) {
        if (this.receivers.containsKey(port)) {
            SocketReceiver receiver = this.receivers.get(port);
            if (receiver != null) {
                receiver.remove(listener);
                // The receiver is stopped, which closes its socket, only when its last listener
                // has gone.
                if (!receiver.hasListeners()) {
                    receiver.stop();
                    this.receivers.remove(port);
                    // For the shared receiver the socket reference is cleared too, so the next
                    // send() creates a fresh socket.
                    if (receiver == this.receiveLoop) {
                        this.receiveLoop = null;
                        this.socket = null;
                    }
                }
            }
        }
    }

    /**
     * 接收消息的任务
     */
    private class SocketReceiver implements Runnable {
        /**
         * Set by run() and cleared under the outer lock when run() ends, so stop() interrupts only
         * a thread still inside run().
         */
        private volatile Thread thread;
        private DatagramSocket socket;
        /**
         * Copy-on-write so that listeners can be added or removed while run() iterates; each
         * iteration sees the set as it was when it began.
         */
        private final Set<PacketListener> listeners = new CopyOnWriteArraySet();
        private volatile boolean stopped;

        private SocketReceiver(DatagramSocket socket) {
            this.socket = socket;
        }

        void add(PacketListener listener) {
            this.listeners.add(listener);
        }

        void setSocket(DatagramSocket socket) {
            this.socket = socket;
        }

        boolean hasListeners() {
            return this.listeners.size() > 0;
        }

        public synchronized void stop() {
            // The flag makes repeated calls do nothing.
            if (!this.stopped) {
                this.stopped = true;
                // Closing the socket makes a thread blocked in receive() fail with an exception,
                // after which it sees the flag and leaves the loop.
                if (this.socket != null) {
                    this.socket.close();
                }

                if (this.thread != null) {
                    synchronized (lock) {
                        if (this.thread != null) {
                            this.thread.interrupt();
                        }
                    }
                }
            }
        }

        void remove(PacketListener listener) {
            this.listeners.remove(listener);
        }

        /**
         * 接收UDP包
         */
        @Override
        public void run() {
            // Recorded so that stop() can interrupt this thread.
            this.thread = Thread.currentThread();
            while (!this.stopped && !this.thread.isInterrupted()) {
                try {
                    // A new 1024-byte buffer for every packet, because listeners get the packet
                    // object itself; longer datagrams are cut to 1024 bytes.
                    DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
                    this.socket.receive(packet); //接收UDP包

                    for (PacketListener listener : listeners) { //UDP包的通知
                        listener.onReceive(packet);
                    }
                } catch (IOException e) {
                    // Errors that happen while the receiver is not stopped are retried after a
                    // one-second pause.
                    if (!this.stopped) {
                        try {
                            TimeUnit.MILLISECONDS.sleep(1000L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }

            // Closed on exit even when the loop ended by interrupt rather than by stop().
            if (this.socket != null) {
                this.socket.close();
            }

            synchronized (lock) {
                if (this.thread != null) {
                    this.thread = null;
                }
            }
        }
    }

    public interface PacketListener {
        void onReceive(DatagramPacket packet);
    }
}
