/*
 * Holds a hub receive mode's ms and code, set once at construction.
 */
package com.dorlavex.yaokansdk.model;

/**
 * A hub's receive mode.
 */
public class ReceiveMode {

    private String ms;
    private String code;

    public ReceiveMode(String ms, String code) {
        this.ms = ms;
        this.code = code;
    }
}
