package com.alrebex.iot.xllogin.beans;

import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;

/**
 * The outcome of an SMS login: the login the app now keeps.
 */
public class LoginBeans {
    private final LoginUserInfo loginUserInfo;

    public LoginBeans(LoginUserInfo loginUserInfo) {
        this.loginUserInfo = loginUserInfo;
    }

    public LoginUserInfo getLoginUserInfo() {
        return loginUserInfo;
    }
}
