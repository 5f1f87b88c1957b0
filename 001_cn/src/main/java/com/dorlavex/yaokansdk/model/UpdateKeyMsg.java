package com.dorlavex.yaokansdk.model;

/**
 * The cloud notice that a learned key changed.
 */
public class UpdateKeyMsg {

    private String id;
    private String key;

    public UpdateKeyMsg(String id, String key) {
        this.id = id;
        this.key = key;
    }
}
