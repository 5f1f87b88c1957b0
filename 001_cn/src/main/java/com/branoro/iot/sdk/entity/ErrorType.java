package com.branoro.iot.sdk.entity;

/**
 * Who reported an error: the SDK itself or the device's Wi-Fi module.
 */
public enum ErrorType {
    SDK,
    MODULE
}
