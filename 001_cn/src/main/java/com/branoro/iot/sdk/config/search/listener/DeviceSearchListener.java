package com.branoro.iot.sdk.config.search.listener;

/**
 * What a device search tells its listener besides its result; a listener may leave every event out.
 */
public interface DeviceSearchListener {
}
