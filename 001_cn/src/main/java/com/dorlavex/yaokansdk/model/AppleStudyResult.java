package com.dorlavex.yaokansdk.model;

/**
 * A learned code a hub reports: its type (IR, 315, 433 or OTHER) and data.
 */
public class AppleStudyResult {

    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
