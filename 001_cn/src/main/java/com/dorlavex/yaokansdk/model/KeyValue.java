package com.dorlavex.yaokansdk.model;

import java.util.List;

/**
 * The values of one key.
 */
public class KeyValue {

    private List<String> value;

    public List<String> getValue() {
        return value;
    }
}
