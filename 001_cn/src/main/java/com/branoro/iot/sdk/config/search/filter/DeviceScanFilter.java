package com.branoro.iot.sdk.config.search.filter;

public interface DeviceScanFilter {
}
