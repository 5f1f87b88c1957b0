package com.dorlavex.yaokansdk.model;

/**
 * What the SDK hands its listeners with each message type: a code (0 is success), a text, the data the
 * message is about and the device it came from.
 */
public class YkMessage {

    private int code;
    private String msg;
    private Object data;
    private String mac;

    public YkMessage() {
    }

    public YkMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public YkMessage(int code, String msg, Object data) {
        this(code, msg);
        this.data = data;
    }

    public YkMessage(int code, String msg, Object data, String mac) {
        this(code, msg, data);
        this.mac = mac;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMac() {
        return mac;
    }
}
