/*
 * Describes one request that queries a device's SD card status. build passes the request data to
 * buildApi together with a fixed route and the caller's request id. createResponse supplies a
 * Response whose parseData fills a ResponseData holding the status string.
 */
package com.alrebex.dahua.protocol.http;

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.c;

import org.json.JSONObject;

public class QuerySDCardStatus extends BaseRequest {

    public RequestData data = new RequestData();

    @Override
    public boolean build(int reqId) {
        return buildApi("pass", c.a(data), reqId, "F");
    }

    @Override
    public BaseResponse createResponse() {
        return new Response();
    }

    public static class RequestData {
        /**
         * Final, so every instance sends the same method name. The token and deviceId fields stay
         * empty strings until the caller sets them.
         */
        public final String method = "deviceSdcardStatus";
        public String token = "";
        public String deviceId = "";
    }

    public static class ResponseData {
        public String status = "";
    }

    public static class Response extends BaseResponse{

        public ResponseData data;

        @Override
        public void parseData(JSONObject jsonObject) {
            data = c.a(jsonObject, ResponseData.class);
        }
    }
}
