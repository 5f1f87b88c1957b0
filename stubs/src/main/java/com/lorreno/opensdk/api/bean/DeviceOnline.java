package com.lorreno.opensdk.api.bean;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the request
 * whether a camera is online. No camera device, stream or camera cloud is available; the stand-in
 * answers so.
 */

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.c;

import org.json.JSONObject;

public class DeviceOnline extends BaseRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build(int reqId) {
        return buildApi("deviceOnline", c.a(data), reqId, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String token = "";
        public String deviceId = "";
    }

    public static class ResponseData {
        /**
         * "1" online, "0" offline.
         */
        public String onLine = "0";
    }

    public static class Response extends BaseResponse {
        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            data = c.a(jsonObject, ResponseData.class);
        }
    }
}
