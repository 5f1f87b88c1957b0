package com.branoro.iot.sdk.config.search.filter;

import com.branoro.iot.sdk.local.broadcast.DeviceScanResult;

/**
 * Accepts the device a search is for.
 */
public interface DeviceScanFilter {
    boolean accept(DeviceScanResult result);
}
