package com.branoro.iot.sdk.config.scan;

/**
 * The device scanner under the name the LAN config generation imports it by.
 */
public class DeviceScanner extends com.branoro.iot.sdk.config.discovery.DeviceScanner {
}
