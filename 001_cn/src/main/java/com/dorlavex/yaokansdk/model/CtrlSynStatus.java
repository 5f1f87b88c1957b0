package com.dorlavex.yaokansdk.model;

/**
 * The state a hub reports for one remote.
 */
public class CtrlSynStatus {

    private String rc_id;
    private CtrlSynStatusStatus[] status;

    public String getRc_id() {
        return rc_id;
    }

    public CtrlSynStatusStatus[] getStatus() {
        return status;
    }
}
