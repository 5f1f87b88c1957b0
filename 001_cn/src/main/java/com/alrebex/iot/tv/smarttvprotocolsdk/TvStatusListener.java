package com.alrebex.iot.tv.smarttvprotocolsdk;

/**
 * Told whenever the link to a TV comes up (errorCode 0) or goes down (non-zero).
 */
public interface TvStatusListener {
    void onStatusChange(int errorCode, String message);
}
