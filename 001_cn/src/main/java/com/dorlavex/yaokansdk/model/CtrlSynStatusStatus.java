package com.dorlavex.yaokansdk.model;

/**
 * One key and value of a reported state.
 */
public class CtrlSynStatusStatus {

    private String key;
    private String status;

    public String getKey() {
        return key;
    }

    public String getStatus() {
        return status;
    }
}
