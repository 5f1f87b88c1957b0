package com.branoro.iot.sdk.local.device;

public interface KeyStrategy {
}
