/*
 * Result codes that the SDK callbacks are compared against to decide whether init, token fetch or
 * one-key authorization succeeded.
 */
package com.alrebex.iot.xllogin.jpush.manager;

public class JPushConstants {
    public static final int AUTH_OK                     = 6000; // 一键登录授权成功

    public static final int INIT_OK                     = 8000; // sdk初始化成功

    public static final int GET_TOKEN_OK                = 2000; // 获取token成功
}
