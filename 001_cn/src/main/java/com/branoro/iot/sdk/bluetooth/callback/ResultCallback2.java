package com.branoro.iot.sdk.bluetooth.callback;

/**
 * The result of one Bluetooth operation.
 */
public interface ResultCallback2<T> {
    void onResult(T result);
}
