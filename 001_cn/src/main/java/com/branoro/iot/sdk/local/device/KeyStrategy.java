package com.branoro.iot.sdk.local.device;

/**
 * The Wi-Fi whose SSID and password a device's key is agreed from.
 */
public interface KeyStrategy {

    String getSsid();

    String getPassword();
}
