package com.alrebex.ucenter.bean;

/**
 * Adds the activity class name to the route; all other fields are passed to AppRoute.
 */
public class ActivityRoute extends AppRoute{
    /**
     * 启动路由
     * @param appId
     * @param token
     * @param unionId
     * @param h5Url
     * @param packageName
     * @param className
     */

    public ActivityRoute(String appId, String token, String unionId, String h5Url, String packageName, String className) {
        super(appId, token, unionId, h5Url, packageName);
        this.className = className;
    }

    String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
