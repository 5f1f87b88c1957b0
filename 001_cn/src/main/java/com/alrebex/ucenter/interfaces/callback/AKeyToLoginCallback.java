/*
 * Receives a one-tap login outcome as an integer code and message.
 */
package com.alrebex.ucenter.interfaces.callback;

/**
 * 一键登录结果码
 *
 */
public interface AKeyToLoginCallback {
    void onResult(int code, String message);
}
