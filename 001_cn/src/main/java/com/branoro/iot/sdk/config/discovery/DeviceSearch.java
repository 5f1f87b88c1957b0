package com.branoro.iot.sdk.config.discovery;

import android.content.Context;

import com.branoro.iot.sdk.MideaDataCallback;
import com.branoro.iot.sdk.local.broadcast.DeviceScanResult;

/**
 * Looks for the device just set up on the router's LAN: a device heard there that the filter accepts (by
 * default, the one with this serial number) goes to the callback; after the timeout the callback gets
 * FIND_DEVICE_TIMEOUT.
 */
public class DeviceSearch implements Runnable {

    private final DeviceScanner scanner = new DeviceScanner();
    private String deviceSN;
    private String randomCode;
    private DeviceScanner.DeviceScanFilter filter;
    private SearchEvents.DeviceSearchListener listener;

    public DeviceSearch setContext(Context context) {
        scanner.setContext(context);
        return this;
    }

    public DeviceSearch setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
        return this;
    }

    public DeviceSearch setRandomCode(String randomCode) {
        this.randomCode = randomCode;
        return this;
    }

    public DeviceSearch setTimeout(int timeout) {
        scanner.setTimeout(timeout);
        return this;
    }

    public DeviceSearch setFilter(DeviceScanner.DeviceScanFilter filter) {
        this.filter = filter;
        return this;
    }

    public DeviceSearch setListener(SearchEvents.DeviceSearchListener listener) {
        this.listener = listener;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public DeviceSearch setCallback(MideaDataCallback callback) {
        scanner.setCallback(callback);
        return this;
    }

    @Override
    public void run() {
        scanner.setFilter(filter != null ? filter : this::isSearchedDevice).run();
    }

    public void cancel() {
        scanner.cancel();
    }

    private boolean isSearchedDevice(DeviceScanResult result) {
        return deviceSN != null && deviceSN.equalsIgnoreCase(result.getDeviceSN());
    }
}
