package com.alrebex.ucenter.interfaces.other;

/**
 * The same names as in LoginResultCode carry other numbers: ILLEGAL_ARGUMENT is 4 and
 * SDK_NOT_INITIALIZED is 3 here, against 1 and 2 there.
 */
public interface AuthResultCode {

    /**
     * 认证成功
     */
    int CODE_SUCCESS = 0;

    /**
     * 服务提供方应用未安装
     */
    int CODE_AUTH_APP_NOT_INSTALLED = 1;

    /**
     * 跳转授权方应用失败
     */
    int CODE_FAIL_TO_ROUTER_AUTH = 2;

    /**
     * 参数非法
     */
    int CODE_ILLEGAL_ARGUMENT = 4;

    /**
     * sdk 未初始化
     */
    int CODE_SDK_NOT_INITIALIZED = 3;

    /**
     * 其他未知错误
     */
    int CODE_UNKNOWN_ERROR = 5;

    /**
     * JPush SDK 获取 LoginToken 成功
     */
    int CODE_JPUSH_SDK_LOGINTOKEN_SUCCESS = 6000;

    /**
     * JPush SDK 获取 LoginToken 失败
     */
    int CODE_JPUSH_SDK_LOGINTOKEN_FAILED = 6001;

    /**
     * JPush SDK 网络无法识别
     */
    int CODE_JPUSH_SDK_NETWORK_NOT_AUTHENTICATION = 2016;
}
