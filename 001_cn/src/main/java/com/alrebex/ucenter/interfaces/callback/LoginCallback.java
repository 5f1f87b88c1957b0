/*
 * Login status callback: onLoginCallback receives one of the int codes declared here plus a
 * message. The codes are not contiguous: no constant takes 5, 7 or 22, 11 is declared after 15,
 * and 160 stands far apart from the rest. Compare results against the named constants, not ranges.
 * Two String constants give a stored biometric status key and its success value.
 */
package com.alrebex.ucenter.interfaces.callback;

public interface LoginCallback {
    int CODE_SUCCEED = 0;
    int CODE_ILLEGAL_ARGUMENT = 1;
    int CODE_SDK_NOT_INITIALIZED = 2;
    int CODE_SDK_NOT_INSTALLED = 3;
    /**
     * 外部App显示到前台，这时Login 函数已经返回，所以返回码没有错误码的形式，只是OPEN_APP_SUCCESS。
     */
    int CODE_SDK_OPEN_APP_SUCCESS = 4;
    int CODE_NO_SCHEME = 6;
    int CODE_AUTH_APP_NULL = 15;
    int CODE_CHECK_ACCESSTOKEN_FAILD = 11;
    int CODE_FAIL_TO_CHECK_AUTH = 8;
    int CODE_NO_H5_PAGE = 9;
    int CODE_Open_AuthPage_Faild = 10;
    int CODE_USER_EXIT_AUTH_PAGE = 12;
    int CODE_USER_FINISH_AUTH_EXIT_PAGE = 13;
    int CODE_PROFILE_VC_DISMISS = 14;
    int CODE_LOGIN_VC_DISMISS = 16;
    /**
     * Login 状态更新，用于通知外部客户端
     */
    int CODE_UPDATE_LOGININFO = 17;
    int CODE_RESET_PASSWORD = 18;
    int CODE_TAP_PROFILE = 19;
    int CODE_UPDATE_ACCOUNTINFO = 20;
    /**
     * 指纹认证
     */
    int CODE_BIOMETRICE_INFO = 21;
    String BIOMETRICE_STATUS = "BIOMETRICE_STATUS";  //SP 中的值
    String BIOMETRICE_STATUS_SUCCESS = "success";
    int CODE_LOGIN_KEYCODE_BACK = 160;
    int CODE_TAP_VIP = 24;
    int CODE_UPDATE_HEADER_HEIGHT = 23;


    void onLoginCallback(int code, String message);
}
