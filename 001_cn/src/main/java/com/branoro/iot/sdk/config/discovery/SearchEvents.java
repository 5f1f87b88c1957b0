package com.branoro.iot.sdk.config.discovery;

/**
 * What a device search tells its listener besides its result; a listener may leave every event out.
 */
public final class SearchEvents {

    private SearchEvents() {
    }

    public interface DeviceSearchListener {
    }
}
