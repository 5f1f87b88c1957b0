package com.alrebex.ucenter.bean;

/**
 * What an authorisation code is asked for with: the app it is for and the signed-in user.
 */
public class GetAuthCodeParams {
    String desAppId;
    String token;
    String unionId;

    public GetAuthCodeParams(String desAppId, String token, String unionId) {
        this.desAppId = desAppId;
        this.token = token;
        this.unionId = unionId;
    }

    public String getDesAppId() {
        return desAppId;
    }

    public String getToken() {
        return token;
    }

    public String getUnionId() {
        return unionId;
    }
}
