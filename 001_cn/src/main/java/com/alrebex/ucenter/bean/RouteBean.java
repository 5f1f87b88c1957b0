package com.alrebex.ucenter.bean;

/**
 * A jump to another app of the account system: whose app, the signed-in user, and the H5 page to
 * fall back to.
 */
public class RouteBean {
    String appId;
    String token;
    String unionId;
    String h5Url;

    public RouteBean(String appId, String token, String unionId, String h5Url) {
        this.appId = appId;
        this.token = token;
        this.unionId = unionId;
        this.h5Url = h5Url;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getH5Url() {
        return h5Url;
    }
}
