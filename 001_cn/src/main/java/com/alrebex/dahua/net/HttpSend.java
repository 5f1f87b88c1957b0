package com.alrebex.dahua.net;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.utils.c;

import org.json.JSONObject;

import java.util.Map;

/**
 * Calls one method of the camera cloud's open API (doorbell calls, alarms, volumes, channels,
 * records ...) with its parameters, through the camera SDK's API client, and gives back the
 * answer's data. It blocks, so it runs off the main thread.
 */
public class HttpSend {

    /**
     * The answer's data; throws when the call fails or the cloud answers with an error.
     */
    public static JsonObject execute(Map<String, Object> params, String method, int timeout) throws Exception {
        MethodRequest request = new MethodRequest(method, params);
        MethodResponse response = (MethodResponse) LCOpenSDK_Api.request(request, timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(response == null ? "no answer"
                    : response.getApiRetCode() + " " + response.getDesc());
        }
        return response.data == null ? new JsonObject() : response.data;
    }

    /**
     * A request of any open API method.
     */
    static class MethodRequest extends BaseRequest {
        private final String method;
        private final Map<String, Object> params;

        MethodRequest(String method, Map<String, Object> params) {
            this.method = method;
            this.params = params;
        }

        @Override
        public boolean build(int reqId) {
            return buildApi(method, c.a(params), reqId, "F");
        }

        @Override
        public BaseResponse createResponse() {
            return new MethodResponse();
        }
    }

    static class MethodResponse extends BaseResponse {
        JsonObject data;

        @Override
        public void parseData(JSONObject jsonObject) {
            data = jsonObject == null ? null : JsonParser.parseString(jsonObject.toString()).getAsJsonObject();
        }
    }
}
