package com.dorlavex.yaokansdk.model;

/**
 * A hub request for the state of its remotes, from a position and count.
 */
public class HardRcStatus {

    private String from;
    private int size;

    public HardRcStatus(String from, int size) {
        this.from = from;
        this.size = size;
    }
}
