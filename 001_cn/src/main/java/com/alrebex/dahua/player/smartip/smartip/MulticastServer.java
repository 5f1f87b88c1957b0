package com.alrebex.dahua.player.smartip.smartip;

import cn.alrebex.it.logger.BHLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * Listens on the LAN for the message a smart IP camera multicasts once it has joined the Wi-Fi
 * from the QR code ({"uid":..,"account":..}). The group and port are settings
 * (iot.smartip.multicast.group, iot.smartip.multicast.port).
 */
public class MulticastServer {
    private static final String TAG = MulticastServer.class.getSimpleName();
    private static final String GROUP = System.getProperty("iot.smartip.multicast.group", "239.0.0.100");
    private static final int PORT = Integer.getInteger("iot.smartip.multicast.port", 9100);
    private static final int TIMEOUT_MS = 1000;

    private MulticastSocket mSocket;

    /**
     * The text of the next message, or null when none came within a second (or the socket can't
     * be opened).
     */
    public String recieveData() {
        try {
            if (mSocket == null) {
                mSocket = new MulticastSocket(PORT);
                mSocket.setSoTimeout(TIMEOUT_MS);
                mSocket.joinGroup(InetAddress.getByName(GROUP));
            }
            byte[] buf = new byte[1024];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            mSocket.receive(packet);
            return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
        } catch (SocketTimeoutException e) {
            return null;
        } catch (IOException e) {
            BHLog.e(TAG, "recieveData fail," + e);
            close();
            try {
                Thread.sleep(TIMEOUT_MS);
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
            }
            return null;
        }
    }

    public void close() {
        if (mSocket != null) {
            mSocket.close();
            mSocket = null;
        }
    }
}
