package com.branoro.iot.sdk.config.search;

public class DeviceSearch {
}
