package com.branoro.iot.sdk.bluetooth.filter;

public interface DeviceFilter {
}
