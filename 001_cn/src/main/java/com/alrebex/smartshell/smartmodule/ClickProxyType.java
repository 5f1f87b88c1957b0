package com.alrebex.smartshell.smartmodule;

/**
 * 点击智能体入口的代理类型
 */

public abstract class ClickProxyType {
    //不做任何处理
    public static final String TYPE_IGNORE = "ignore";

    //什么都不需要做
    public static final String TYPE_NON = "non";

    //需要登录
    public static final String TYPE_LOGIN = "login";

    //需要登录和授权到智能体
    public static final String TYPE_LOGIN_AND_AUTH = "login.and.auth";
}
