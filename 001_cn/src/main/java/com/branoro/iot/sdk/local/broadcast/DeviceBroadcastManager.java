package com.branoro.iot.sdk.local.broadcast;

import android.content.Context;

import com.branoro.iot.sdk.common.Datagram;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.net.DatagramPacket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hears devices on the LAN: while listening, every frame that arrives on the receive port is read as a
 * device's scan result and handed to the scan listeners (the device scanners and searches).
 */
public final class DeviceBroadcastManager {

    /** The UDP port devices announce themselves on. */
    public static final int RECEIVE_PORT = 15000;

    public interface ScanListener {
        void onScanResult(DeviceScanResult result);
    }

    private static final DeviceBroadcastManager INSTANCE = new DeviceBroadcastManager();

    private final UdpDatagramManager udp = new UdpDatagramManager();
    private final List<ScanListener> listeners = new CopyOnWriteArrayList<>();
    private final UdpDatagramManager.PacketListener packetListener = this::onPacket;
    private boolean listening;

    private DeviceBroadcastManager() {
    }

    public static DeviceBroadcastManager getInstance() {
        return INSTANCE;
    }

    public synchronized void startListenReceivePort() {
        if (!listening) {
            listening = udp.register(RECEIVE_PORT, packetListener);
        }
    }

    public synchronized void stopListenReceivePort() {
        if (listening) {
            udp.unregister(RECEIVE_PORT, packetListener);
            listening = false;
        }
    }

    /**
     * Listens for devices while a search for one on the router runs.
     */
    public void startScanDevice(Context context) {
        startListenReceivePort();
    }

    public void stopScanDevice() {
        stopListenReceivePort();
    }

    public void addScanListener(ScanListener listener) {
        listeners.add(listener);
    }

    public void removeScanListener(ScanListener listener) {
        listeners.remove(listener);
    }

    private void onPacket(DatagramPacket packet) {
        byte[] bytes = Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset() + packet.getLength());
        Datagram datagram = Datagram.parse(bytes);
        if (datagram == null) {
            FileLogger.info("DeviceBroadcastManager", "not a device frame from " + packet.getAddress());
            return;
        }
        DeviceScanResult result = new DeviceScanResult().parseDataBytes(datagram);
        if (result != null) {
            for (ScanListener listener : listeners) {
                listener.onScanResult(result);
            }
        }
    }
}
