/*
 * Wraps the discovery search and passes each setting straight to it. run() and stop() start and
 * cancel that one search, and since each run resets the scan, a stopped search can be run again
 * with the same settings.
 */
package com.branoro.iot.sdk.config.search;

import android.content.Context;

import com.branoro.iot.sdk.MideaDataCallback;
import com.branoro.iot.sdk.config.search.filter.DeviceScanFilter;
import com.branoro.iot.sdk.config.search.listener.DeviceSearchListener;

/**
 * The device search of the Bluetooth and broadcast config runs: the same search as the SoftAP run's
 * (config.discovery.DeviceSearch), with its filter and listener in their own types.
 */
public class DeviceSearch implements Runnable {

    private final com.branoro.iot.sdk.config.discovery.DeviceSearch search =
            new com.branoro.iot.sdk.config.discovery.DeviceSearch();

    public DeviceSearch setContext(Context context) {
        search.setContext(context);
        return this;
    }

    public DeviceSearch setDeviceSN(String deviceSN) {
        search.setDeviceSN(deviceSN);
        return this;
    }

    public DeviceSearch setRandomCode(String randomCode) {
        search.setRandomCode(randomCode);
        return this;
    }

    public DeviceSearch setTimeout(int timeout) {
        search.setTimeout(timeout);
        return this;
    }

    public DeviceSearch setSearchListener(DeviceSearchListener listener) {
        return this;
    }

    public DeviceSearch setScanFilter(DeviceScanFilter filter) {
        // Adapts accept to the discovery filter by method reference. Null clears the filter, and
        // the search then falls back to matching, ignoring case, the serial number given to
        // setDeviceSN.
        search.setFilter(filter == null ? null : filter::accept);
        return this;
    }

    @SuppressWarnings("rawtypes")
    public DeviceSearch setCallback(MideaDataCallback callback) {
        search.setCallback(callback);
        return this;
    }

    @Override
    public void run() {
        search.run();
    }

    public void stop() {
        search.cancel();
    }
}
