/*
 * Base for the managers in this package. It forwards token and device-serial access to the
 * Business object they share. freshToken asks TokenManager for a new token, stores it, and calls
 * the overridable onFreshTokenSuccess or onFreshTokenFail hook. isTokenGetting reports whether
 * that request is still in flight.
 */
package com.alrebex.dahua.manager;

import android.content.Context;

import cn.alrebex.it.logger.BHLog;

public class BaseManager {
    private final static String TAG = BaseManager.class.getSimpleName();

    /**
     * Taken from Business.getInstance() when each manager is created, so a token or serial set
     * through one manager goes into that Business object.
     */
    protected Business business = Business.getInstance();

    private boolean mTokenGetting;

    public void init(Context context, String clientUrl, String token) {
        business.init(context, clientUrl, token);
    }

    public void setToken(String token) {
        business.setToken(token);
    }

    public String getToken() {
        return business.getToken();
    }

    public void setDeviceSn(String sn) {
        business.setDeviceSn(sn);
    }

    public String getDeviceSn() {
        return business.getDeviceSn();
    }

    public void freshToken() {
        BHLog.i(TAG, "fresh token");
        // The flag is set before the request and cleared in both outcomes before the hook runs, so
        // a hook that checks isTokenGetting sees false.
        mTokenGetting = true;
        new TokenManager().getThirdAccessToken(new TokenManager.IToken() {
            @Override
            public void onSuccess(String token) {
                mTokenGetting = false;
                BHLog.i(TAG, "fresh token success");
                setToken(token);
                onFreshTokenSuccess();
            }

            @Override
            public void onFail(int errorCode) {
                mTokenGetting = false;
                BHLog.e(TAG, "fresh token error, errorCode=" + errorCode);
                onFreshTokenFail();
            }
        });
    }

    public void onFreshTokenSuccess() {

    }

    public void onFreshTokenFail() {

    }

    public boolean isTokenGetting() {
        return mTokenGetting;
    }
}
