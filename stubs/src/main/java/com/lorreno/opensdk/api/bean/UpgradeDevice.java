package com.lorreno.opensdk.api.bean;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the request to
 * upgrade a device's firmware. No camera device, stream or camera cloud is available; the stand-in
 * answers so.
 */

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.c;

public class UpgradeDevice extends BaseRequest {
    public RequestData data = new RequestData();

    @Override
    public boolean build(int reqId) {
        return buildApi("upgradeDevice", c.a(data), reqId, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        public String token = "";
        public String deviceId = "";
    }

    /**
     * The answer carries no data.
     */
    public static class Response extends BaseResponse {
    }
}
