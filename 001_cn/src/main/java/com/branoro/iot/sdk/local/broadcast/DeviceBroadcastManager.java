package com.branoro.iot.sdk.local.broadcast;

public class DeviceBroadcastManager {
}
