package com.branoro.iot.sdk.config.search;

public class DeviceSearchTask {
}
