/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): sharing to WeChat is an outside
 * sign-in/share service that is not rebuilt. It answers as when WeChat is not installed:
 * no request is delivered. Only the members the app calls.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    void unregisterApp();

    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
