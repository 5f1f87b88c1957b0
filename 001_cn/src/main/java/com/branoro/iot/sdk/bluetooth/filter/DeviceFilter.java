package com.branoro.iot.sdk.bluetooth.filter;

/**
 * Accepts the scanned devices a scan is for.
 */
public interface DeviceFilter<T> {
    boolean accept(T device);
}
