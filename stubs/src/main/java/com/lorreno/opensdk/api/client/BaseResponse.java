package com.lorreno.opensdk.api.client;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: an answer of
 * the camera cloud's open API. No camera device, stream or camera cloud is available; the stand-in
 * answers so.
 */

import org.json.JSONObject;

public class BaseResponse {
    private int code;
    private String apiRetCode;
    private String desc;

    /**
     * Reads the answer's data; the base answer carries none.
     */
    public void parseData(JSONObject jsonObject) {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getApiRetCode() {
        return apiRetCode;
    }

    public void setApiRetCode(String apiRetCode) {
        this.apiRetCode = apiRetCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
