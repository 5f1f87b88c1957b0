package com.branoro.iot.sdk.bluetooth.listener;

public interface BleDeviceListener {
}
