package com.branoro.iot.sdk.crypto.callback;

public interface MessageCallback {
}
