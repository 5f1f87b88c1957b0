/*
 * Response model for the app upgrade check, carrying the result details and server timestamp. Its
 * Builder posts to the upgrade path and extends LifeCycleBuilder directly, so BaseBuilder's
 * headers and unionId are not added.
 */
package com.alrebex.iot.upgrade;

import cn.alrebex.it.common.http.builder.LifeCycleBuilder;

public class UpdateInfo extends BaseBuild  {

    public UpdateResultInfo result;
    public long timestamp;





    public static class Builder extends LifeCycleBuilder<UpdateInfo> {
        @Override
        protected String getPath() {
            return "/api/upgrade_app";
        }

        @Override
        protected String getBaseUrl() {
            // The base URL can be overridden with the iot.api.upgrade_url system property;
            // otherwise a built-in default is used.
            return System.getProperty("iot.api.upgrade_url", "http://upgrade.example:80/");
        }

        @Override
        protected String getMethod() {
            return "post";
        }
    }

}
