package com.dorlavex.yaokansdk.model;

/**
 * A hub request to send one key of a remote.
 */
public class HardSendCode {

    private String rcName;
    private String keyId;

    public HardSendCode(String rcName, String keyId) {
        this.rcName = rcName;
        this.keyId = keyId;
    }
}
