/*
 * Callback that receives one login attempt's outcome as a single string.
 */
package com.alrebex.iot.xllogin.jpush;

public interface IJPushLoginCallback {
    void onSuccess(String tel);

    void onFail(String msg);
}
