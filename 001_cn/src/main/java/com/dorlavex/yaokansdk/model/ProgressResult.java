/*
 * Pairs a device id with its firmware progress text, fixed once at construction.
 */
package com.dorlavex.yaokansdk.model;

/**
 * A device's firmware progress.
 */
public class ProgressResult {

    private String did;
    private String progress;

    public ProgressResult(String did, String progress) {
        this.did = did;
        this.progress = progress;
    }
}
