package com.lorreno.opensdk.api;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the open API
 * client: it takes its settings, but every request fails as the camera cloud is not reachable. No
 * camera device, stream or camera cloud is available; the stand-in answers so.
 */

import com.lorreno.opensdk.api.client.BaseRequest;
import com.lorreno.opensdk.api.client.BaseResponse;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public class LCOpenSDK_Api {
    private static final AtomicInteger REQ_ID = new AtomicInteger();
    private static InitParams sParams;

    /**
     * Keeps the settings; 0 when they are complete.
     */
    public static int initOpenApi(InitParams params) {
        sParams = params;
        return params != null && params.host != null ? 0 : -1;
    }

    public static String getToken() {
        return sParams == null ? null : sParams.token;
    }

    /**
     * Builds the request, then fails: there is no camera cloud to send it to.
     */
    public static BaseResponse request(BaseRequest request, int timeout) throws IOException {
        if (request == null || !request.build(REQ_ID.incrementAndGet())) {
            throw new IOException("bad request");
        }
        throw new IOException("camera cloud not available: " + request.getMethod());
    }
}
