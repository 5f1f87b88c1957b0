package com.alrebex.ucenter.bean;

/**
 * What an app checks an authorisation code with: the code and the user it was issued for.
 */
public class CheckAuthParams {
    String authCode;
    String unionId;

    public CheckAuthParams(String authCode, String unionId) {
        this.authCode = authCode;
        this.unionId = unionId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUnionId() {
        return unionId;
    }
}
