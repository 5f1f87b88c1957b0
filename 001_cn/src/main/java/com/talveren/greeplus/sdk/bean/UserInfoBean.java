package com.talveren.greeplus.sdk.bean;

/**
 * The user that init decrypts from the user JSON: home, user and the cloud token.
 */
public class UserInfoBean {

    private long homeId;
    private long userId;
    private String greeToken;

    public long getHomeId() {
        return homeId;
    }

    public void setHomeId(long homeId) {
        this.homeId = homeId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getGreeToken() {
        return greeToken;
    }

    public void setGreeToken(String greeToken) {
        this.greeToken = greeToken;
    }
}
