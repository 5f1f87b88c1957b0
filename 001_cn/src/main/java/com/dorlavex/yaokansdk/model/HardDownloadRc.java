package com.dorlavex.yaokansdk.model;

/**
 * A hub request to download a remote.
 */
public class HardDownloadRc {

    private String rcName;
    private String rcType;

    public HardDownloadRc(String rcName, String rcType) {
        this.rcName = rcName;
        this.rcType = rcType;
    }
}
