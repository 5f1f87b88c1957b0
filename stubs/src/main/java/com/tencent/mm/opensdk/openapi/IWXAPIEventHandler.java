/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): sharing to WeChat is an outside
 * sign-in/share service that is not rebuilt. It answers as when WeChat is not installed:
 * no request is delivered. Only the members the app calls.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
