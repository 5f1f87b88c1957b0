package com.elvalio.net.bean;

/**
 * A reply body: its code, text and the data object as the cloud sent it.
 */
public class ResponseData {

    private String code;
    private String msg;
    private com.google.gson.JsonElement data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public com.google.gson.JsonElement getData() {
        return data;
    }
}
