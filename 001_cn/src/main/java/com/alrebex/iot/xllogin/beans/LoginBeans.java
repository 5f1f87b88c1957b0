package com.alrebex.iot.xllogin.beans;

/**
 * The account service's answer to a login: the user's id, token and phone number.
 */
public class LoginBeans {
    private long userId;
    private String accessToken;
    private String phoneNumber;

    public long getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
