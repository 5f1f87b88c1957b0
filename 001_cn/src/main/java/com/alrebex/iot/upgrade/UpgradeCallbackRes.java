/*
 * Response model for reporting an update's outcome back to the server; unlike BaseBuild, its code
 * is an int and it has no success helper.
 */
package com.alrebex.iot.upgrade;

import cn.alrebex.it.common.http.builder.LifeCycleBuilder;

/**
 * 反馈更新情况
 */
public class UpgradeCallbackRes {
    public long timestamp;

    public int code;
    public String message;


    /**
     * Posts to the upgrade callback path on the same overridable base URL as UpdateInfo.Builder.
     */
    public static class Builder extends LifeCycleBuilder<UpgradeCallbackRes> {
        @Override
        protected String getPath() {
            return "/api/upgrade_app_callback";
        }

        @Override
        protected String getBaseUrl() {
            return System.getProperty("iot.api.upgrade_url", "http://upgrade.example:80/");
        }

        @Override
        protected String getMethod() {
            return "post";
        }
    }
}
