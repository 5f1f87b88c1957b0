/*
 * Read-only brand record: numeric id bid, display name and the int common, read through getters
 * only.
 */
package com.dorlavex.yaokansdk.model;

/**
 * A brand of a device type.
 */
public class Brand {

    private int bid;
    private String name;
    private int common;

    public int getBid() {
        return bid;
    }

    public String getName() {
        return name;
    }

    public int getCommon() {
        return common;
    }
}
