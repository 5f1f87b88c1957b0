package com.branoro.iot.sdk;

import com.branoro.iot.sdk.entity.ErrorInfo;
import com.branoro.iot.sdk.entity.MideaErrorMessage;

import java.util.Map;

/**
 * What a config run reports: each step it begins (S), the device it set up (T) or the error it ended with,
 * and, before an error, the details of the last error for analysis (ignored unless overridden).
 */
public abstract class MideaProgressCallback<T, S> {

    public abstract void onProgressUpdate(S step);

    public abstract void onComplete(T result);

    public abstract void onError(MideaErrorMessage error);

    public void onLastErrorReport(String deviceSN, String timestamp, ErrorInfo errorInfo, Map<String, Object> params) {
    }
}
