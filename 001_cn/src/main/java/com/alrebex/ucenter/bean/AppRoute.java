package com.alrebex.ucenter.bean;

/**
 * A jump that starts another app by its package name.
 */
public class AppRoute extends RouteBean {
    String packageName;

    public AppRoute(String appId, String token, String unionId, String h5Url, String packageName) {
        super(appId, token, unionId, h5Url);
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
