package com.branoro.iot.sdk.config.discovery;

public class DeviceSearch {
}
