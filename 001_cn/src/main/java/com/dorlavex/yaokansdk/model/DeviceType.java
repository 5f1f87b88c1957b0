package com.dorlavex.yaokansdk.model;

/**
 * A device type remotes exist for.
 */
public class DeviceType {

    private int tid;
    private String name;

    public int getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }
}
