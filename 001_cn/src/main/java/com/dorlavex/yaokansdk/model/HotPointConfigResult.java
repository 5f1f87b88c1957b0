package com.dorlavex.yaokansdk.model;

/**
 * The outcome of a hotspot config run.
 */
public class HotPointConfigResult {

    private int errCode;
    private String msg;

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
