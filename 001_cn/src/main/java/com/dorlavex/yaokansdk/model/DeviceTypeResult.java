package com.dorlavex.yaokansdk.model;

import java.util.List;

/**
 * The device types remotes exist for.
 */
public class DeviceTypeResult {

    private List<DeviceType> result;

    public List<DeviceType> getResult() {
        return result;
    }
}
