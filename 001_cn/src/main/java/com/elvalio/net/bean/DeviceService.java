package com.elvalio.net.bean;

/**
 * The "server" part of a device reply: its result code and text.
 */
public class DeviceService {

    private String resultcode;
    private String msg;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
