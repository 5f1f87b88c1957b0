/*
 * Names why a verification code is sent, each constant carrying the string code used for register,
 * forgot-password or login.
 */
package com.dradafen.smart.bean;

/**
 * 验证码 发送类型
 */
public enum CheckType {
    CHECK_REGISTER("1"), // 注册
    CHECK_FORGET("2"),   // 忘记密码
    CHECK_LOGIN("3"); // 登录

    public String codeType;

    CheckType(String codeType) {
        this.codeType = codeType;
    }

    public String getCodeType() {
        return codeType;
    }

}
