package com.branoro.iot.sdk.local.connection;

import android.text.TextUtils;

import com.branoro.iot.sdk.local.DeviceChannel;
import com.branoro.iot.sdk.local.sst.exception.SstException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The LAN channels the SDK keeps to devices, one per device id; a device is reached on its LAN port.
 */
public final class DeviceRegistry {

    /** The TCP port devices take LAN commands on. */
    public static final int DEVICE_PORT = 6444;

    private static final DeviceRegistry INSTANCE = new DeviceRegistry();
    private final Map<String, DeviceChannel> channels = new ConcurrentHashMap<>();

    private DeviceRegistry() {
    }

    public static DeviceRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Opens (or reopens) the channel to a device at this address.
     *
     * @throws IllegalArgumentException when the id or address is empty
     */
    public void connectDevice(String deviceId, String ip) {
        connect(deviceId, deviceId, ip);
    }

    /**
     * Opens the channel to a device of the secure generation, with the token its key is agreed under.
     */
    public void connectDeviceSecure(String token, String ssid, String ip, String deviceId) throws SstException {
        if (TextUtils.isEmpty(token)) {
            throw new SstException(com.branoro.iot.sdk.common.ErrorCodes.Code.CONNECT_FAILED);
        }
        connect(deviceId, token, ip);
    }

    private void connect(String deviceId, String token, String ip) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(ip)) {
            throw new IllegalArgumentException("Invalid device id or ip");
        }
        DeviceChannel channel = channels.get(deviceId);
        if (channel == null) {
            channel = new DeviceChannel(deviceId, token);
            channels.put(deviceId, channel);
        } else {
            channel.setToken(token);
        }
        channel.connect(ip, DEVICE_PORT);
    }
}
