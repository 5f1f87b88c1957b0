/*
 * The outcome of a SoftAP config run: success flag, MAC, error code, message and did, each set
 * through its own setter. Only the MAC and did can be read back; anything unset stays false, zero
 * or null.
 */
package com.dorlavex.yaokansdk.model;

/**
 * The outcome of a SoftAP config run.
 */
public class SoftApConfigResult {

    private boolean result;
    private String mac;
    private int errCode;
    private String msg;
    private String did;

    public String getMac() {
        return mac;
    }

    public String getDid() {
        return did;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
