package com.branoro.iot.sdk.bluetooth.callback;

public interface ProgressListener {
}
