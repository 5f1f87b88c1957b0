package com.alrebex.ucenter.interfaces.other;

/**
 * 登录返回码。该interface定义登录接口的所有返回码。
 *
 */
public interface LoginResultCode {

    /**
     * Codes 0 to 3 match LoginCallback, but 4 here means an empty package name while 4 there means
     * the app opened.
     */
    int CODE_SUCCEED = 0;               // 成功
    int CODE_ILLEGAL_ARGUMENT = 1;      // 输入参数不合法
    int CODE_SDK_NOT_INITIALIZED = 2;   // SDK 未初始化
    int CODE_SDK_NOT_INSTALLED = 3;     // 底层SDK没有安装
    int CODE_EMPTY_PACKAGE_NAME = 4;    // 软件包名称为空
    int CODE_UNKNOW_ERROR = 5;          // 未知错误
    int CODE_NO_SCHEMA = 6;             // non-http scheme
    int CODE_FAIL_TO_ROUTE = 7;         // 跳转界面失败
    int CODE_FAIL_TO_CHECK_AUTH = 8;    // 获取认证信息失败
    int CODE_NO_H5_PAGE = 9;            // 没有网页信息
}
