package com.dorlavex.yaokansdk.model;

/**
 * A hub request to delete a remote.
 */
public class HardDeleteRc {

    private String rcName;
    private String type;

    public HardDeleteRc(String rcName, String type) {
        this.rcName = rcName;
        this.type = type;
    }
}
