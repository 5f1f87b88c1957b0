/*
 * Delivers a result as an integer code plus a message string.
 */
package com.alrebex.ucenter.interfaces.callback;

/**
 * 获取accessToken 信息
 *
 */
public interface GetAuthCodeCallback {
    void onResult(int code, String message);
}
