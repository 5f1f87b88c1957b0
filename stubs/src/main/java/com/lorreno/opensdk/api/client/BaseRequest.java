package com.lorreno.opensdk.api.client;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: a request to
 * the camera cloud's open API. No camera device, stream or camera cloud is available; the stand-in
 * answers so.
 */

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    private String method;
    private String body;
    private int reqId;

    /**
     * Makes the request body for this id; true when it could be made.
     */
    public abstract boolean build(int reqId);

    public abstract BaseResponse createResponse();

    /**
     * Wraps the method's JSON parameters into the body the open API takes.
     */
    protected boolean buildApi(String method, String params, int reqId, String version) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", String.valueOf(reqId));
            json.put("method", method);
            json.put("version", version);
            json.put("params", params == null ? new JSONObject() : new JSONObject(params));
            this.method = method;
            this.body = json.toString();
            this.reqId = reqId;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public String getMethod() {
        return method;
    }

    public String getBody() {
        return body;
    }

    public int getReqId() {
        return reqId;
    }
}
