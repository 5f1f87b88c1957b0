package com.syvovio.ippservice;

/**
 * The life cycle of the device core service.
 */
public interface IServiceManager {
    void startService();

    void stopService();

    void destoryService();
}
