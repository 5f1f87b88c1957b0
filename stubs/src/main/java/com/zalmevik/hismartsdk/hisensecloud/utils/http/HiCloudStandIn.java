/* Stand-in for the smart-appliance vendor's cloud (the account, home, device, scene and message
 * gateways the SDK's HTTP clients call), which can't be had here: every request the SDK sends
 * fails as an unreachable cloud does, so the SDK's own failure paths answer "not available". */
package com.zalmevik.hismartsdk.hisensecloud.utils.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class HiCloudStandIn implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        throw new IOException("vendor cloud not available: " + chain.request().url().host());
    }
}
