/*
 * The outcome of a smart config run, filled through setters: success flag, MAC, error code, IP and
 * did. Only the MAC has a getter; unset fields stay false, zero or null.
 */
package com.dorlavex.yaokansdk.model;

/**
 * The outcome of a smart config run.
 */
public class SmartConfigResult {

    private boolean result;
    private String mac;
    private int errcode;
    private String ip;
    private String did;

    public String getMac() {
        return mac;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
