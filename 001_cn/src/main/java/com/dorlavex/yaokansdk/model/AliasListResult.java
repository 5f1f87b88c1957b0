package com.dorlavex.yaokansdk.model;

import java.util.List;

/**
 * The voice aliases of a device type.
 */
public class AliasListResult {

    private List<String> value;

    public List<String> getValue() {
        return value;
    }
}
