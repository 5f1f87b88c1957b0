/*
 * Reports an authentication check result as an integer code and message.
 */
package com.alrebex.ucenter.interfaces.callback;

/**
 * 认证检查结果返回接口
 *
 */
public interface CheckAuthCallback {
    void onResult(int code, String message);
}
