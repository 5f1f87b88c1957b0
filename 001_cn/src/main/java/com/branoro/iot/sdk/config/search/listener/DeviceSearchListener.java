package com.branoro.iot.sdk.config.search.listener;

public interface DeviceSearchListener {
}
