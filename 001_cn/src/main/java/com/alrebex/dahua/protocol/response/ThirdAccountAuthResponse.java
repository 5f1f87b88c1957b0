package com.alrebex.dahua.protocol.response;

/**
 * The camera cloud token the own cloud hands out for a family (thr_account_auth).
 */
public class ThirdAccountAuthResponse {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
