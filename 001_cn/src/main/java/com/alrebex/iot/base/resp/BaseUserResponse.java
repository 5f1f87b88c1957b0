/*
 * Base for user-service responses. Its builder stamps each request with the app id and key from
 * AppConfig and a JSON content type, and it is the parent of the shop and token builders.
 */
package com.alrebex.iot.base.resp;

import cn.alrebex.it.common.http.HttpConfig;
import cn.alrebex.it.common.http.builder.LifeCycleBuilder;

import com.alrebex.iot.config.AppConfig;

import java.io.Serializable;

/**
 * 用户服务公共请求基类
 */
public abstract class BaseUserResponse implements Serializable {
    public String code;
    public String msg;


    public static abstract class BaseBuilder<T> extends LifeCycleBuilder<T> {
        public BaseBuilder() {
            this.mAppId = AppConfig.APP_ID;
            this.mAppKey = AppConfig.APP_KEY;
            HttpConfig httpConfig = HttpConfig.create(false);
            httpConfig.addHeader("Content-Type", "application/json");
            setHttpCustomConfig(httpConfig);
        }
    }
}
