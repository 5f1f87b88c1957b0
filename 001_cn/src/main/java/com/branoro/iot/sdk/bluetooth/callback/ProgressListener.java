package com.branoro.iot.sdk.bluetooth.callback;

/**
 * A firmware update's progress (step and percent), its success or its failure.
 */
public interface ProgressListener {

    void onProgress(int type, int step, float progress);

    void onSuccess(boolean success);

    void onFail(int code, String message);
}
