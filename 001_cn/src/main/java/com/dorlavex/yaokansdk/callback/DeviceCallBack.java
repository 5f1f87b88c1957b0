package com.dorlavex.yaokansdk.callback;

/**
 * A listener for one device's reports, kept by the device managers.
 */
public interface DeviceCallBack {
}
