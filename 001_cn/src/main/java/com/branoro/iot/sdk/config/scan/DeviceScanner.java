package com.branoro.iot.sdk.config.scan;

public class DeviceScanner {
}
