package com.elvalio.net.bean;

import org.json.JSONObject;

import java.util.Map;

/**
 * One request: its kind, the action appended to the kind's base URL, and its body as a bean (data), a
 * JSON object or a parameter map. The token is shared by all requests.
 */
public class RequestWrapper {

    private static String token;

    private RequestType requestType;
    private String action;
    private Object data;
    private Map<String, Object> params;
    private JSONObject objectParams;

    public RequestWrapper(RequestType requestType, String action) {
        this.requestType = requestType;
        this.action = action;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String value) {
        token = value;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    public JSONObject getObjectParams() {
        return objectParams;
    }

    public void setObjectParams(JSONObject objectParams) {
        this.objectParams = objectParams;
    }
}
