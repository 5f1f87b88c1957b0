package com.dorlavex.yaokansdk.model;

import java.util.List;

/**
 * The commands of an air-conditioner remote: the modes it has and what each mode offers.
 */
public class AirCmd {

    private List<String> mode;
    private AirCmdAttributes attributes;

    public List<String> getMode() {
        return mode;
    }

    public AirCmdAttributes getAttributes() {
        return attributes;
    }
}
