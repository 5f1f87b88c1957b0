package com.alrebex.iot.tv.smarttvprotocolsdk;

/**
 * The outcome of a TvManager operation: errorCode 0 with a message, or non-zero with the reason.
 */
public interface EventCallback {
    void result(int errorCode, String message);
}
