/*
 * Shared base for server response models, holding the code and message fields and deciding success
 * from code. Its nested BaseBuilder prepares each request with JSON and client headers, the
 * signed-in user's access token and a unionId parameter.
 */
package com.alrebex.iot.upgrade;

import android.text.TextUtils;

import cn.alrebex.it.common.http.HttpConfig;
import cn.alrebex.it.common.http.builder.LifeCycleBuilder;

import com.alrebex.iot.login.manager.ShellLoginManager;

public abstract class BaseBuild {
    /**
     * 成功，服务器成功返回00000或者0
     */
    public boolean isSuccess() {
        // Accepts either success form; a null code or any other value, such as "401", counts as
        // failure.
        return "00000".equals(code) || "0".equals(code);
    }

    public String code;


    public String message;





    static public abstract class BaseBuilder<T> extends LifeCycleBuilder<T> {
        protected final static String baseUrl = "https://cloud.example/";

        public BaseBuilder() {
            HttpConfig httpConfig = HttpConfig.create(false);
            // The token is read from the login manager's current data once, when the builder is
            // constructed.
            httpConfig.addHeader("FrontType", "egc-mobile-ui")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("terminalType", "android")
                    .addHeader("terminalVersion", "7.3.0")
                    .addHeader("traceId", "")
                    .addHeader("Authorization", ShellLoginManager.getManager().getData().access_token);
            setHttpCustomConfig(httpConfig);
            String unionId = ShellLoginManager.getManager().getData().union_id;
            // A missing union id is sent as an empty parameter rather than omitted.
            if (TextUtils.isEmpty(unionId)) {
                unionId = "";
            }
            addParam("unionId", unionId);
        }

    }

}
