/*
 * Runs a UDP listener that binds a broadcast-enabled socket, passes each datagram from another
 * host to a handler, and lets callers send datagrams through that same socket. run() owns the
 * socket: it binds, stays in receive() until an IOException or isReceiving is cleared, then closes
 * it and binds again while isRunning stays true. send() works only while run() holds an open
 * socket. Every received packet is read into the one shared buffer.
 */
package app.sdk.core.net.udp.broadcast;

import app.text.TextAppender;
import app.sdk.SmartSdk;
import app.log.Logger2;
import com.dradafen.smart.common.WiFiUtil;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * udp的监听和发送
 */
public class UdpBroadcast implements Runnable {
    public final String TAG = UdpBroadcast.class.getSimpleName();
    public DatagramSocket socket;
    public DatagramPacket receivePacket;
    public UdpReceiver receiver;
    public DatagramPacket sendPacket;
    public byte[] buffer = new byte[1024];
    public AtomicBoolean isReceiving = new AtomicBoolean(false);
    public AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Starts at the default, but run() overwrites it with a random port after a failed bind, so
     * later binds use the new value.
     */
    public int port = 13869;

    /**
     * receive() casts the receiver to UdpDataHandler, so the object passed here must implement
     * that type for packets to be delivered.
     */
    public UdpBroadcast(UdpReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Sends the first length bytes to the resolved address. It copies socket into a local first,
     * so a concurrent teardown in run() cannot null it between the check and the send. If no
     * socket is open, nothing is sent. Failures are logged, not thrown.
     */
    public void send(int port, String broadcastAddress, byte[] bytes, int length) {
        try {
            InetAddress ipAddress = InetAddress.getByName(broadcastAddress);
            sendPacket = new DatagramPacket(bytes, length, ipAddress, port);
            DatagramSocket current = socket;
            if (current != null && !current.isClosed()) {
                current.send(sendPacket);
            }
        } catch (SocketException e) {
            e.printStackTrace();
            Logger2.logWarning(TAG, "sendUdp() error");
        } catch (UnknownHostException e) {
            Logger2.logWarning(TAG, "sendUdp() error");
            e.printStackTrace();
        } catch (IOException e) {
            Logger2.logWarning(TAG, "sendUdp() error");
            e.printStackTrace();
        }
    }


    @Override
    public void run() {
        // A zero port ends the thread before isRunning is set.
        if (port == 0) {
            Logger2.logError(TAG, TextAppender.newBuilder("创建广播播监听socket失败 port=[").append(port).append("]").toString());
            return;
        }
        isRunning.set(true);
        while (isRunning.get()) {
            try {
                receivePacket = new DatagramPacket(buffer, buffer.length);
                socket = new DatagramSocket(port);
                socket.setReuseAddress(true);
                socket.setBroadcast(true);
                Logger2.logInfo(TAG, new StringBuilder().append("创建广播播监听socket成功 port=[").append(port).append("]").toString());
            } catch (SocketException e) {
                Logger2.logError(TAG, TextAppender.newBuilder("创建广播播监听socket失败 port=[").append(port).append("]").toString());
                // binding failed: retry on a random port
                port = new Random().nextInt(30000) + 3000;
                Logger2.logError(TAG, TextAppender.newBuilder("创建广播播监听socket失败 监听新的 port=[").append(port).append("]").toString());
                try {
                    // An interrupt is swallowed, so the loop still retries.
                    Thread.sleep(4000);
                } catch (InterruptedException ex) {
                }
                continue;
            }
            isReceiving.set(true);
            while (isReceiving.get()) {
                try {
                    receive();
                } catch (IOException e) {
                    // For example, a closed socket ends the inner loop; the socket is then torn
                    // down and bound again on the same port.
                    break;
                }
            }

            isReceiving.set(false);
            if (socket != null && socket.isConnected()) {
                socket.disconnect();
            }
            if (socket != null && !socket.isClosed()) {
                socket.close();
            }
            // Cleared so send() skips sending until the next bind.
            socket = null;
        }
    }

    public final void receive() throws IOException {
        receivePacket = new DatagramPacket(buffer, 1024);
        while (isReceiving.get()) {
            socket.receive(receivePacket);
            if (receivePacket != null
                    && receivePacket.getAddress() != null
                    && receivePacket.getLength() != 0) {
                int ip = WiFiUtil.getInstance(SmartSdk.getApplication()).wifiManager.getConnectionInfo().getIpAddress();
                // The Wi-Fi address int stores the first octet in its low byte, so 0x0A01A8C0
                // becomes 192.168.1.10.
                String localIp = (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
                String remoteIp = receivePacket.getAddress().getHostAddress();
                // ignore packets sent by this device itself
                if (receiver != null && !localIp.equals(remoteIp)) {
                    ((UdpDataHandler) receiver).onReceive(receivePacket.getData(), receivePacket.getAddress().getHostAddress());
                }

                if (receivePacket != null) {
                    // socket.receive() shrinks the length to the last packet's size; resetting it
                    // keeps later, larger packets from being cut short.
                    receivePacket.setLength(1024);
                }
            }
        }
    }

    public interface UdpReceiver {
    }
}
