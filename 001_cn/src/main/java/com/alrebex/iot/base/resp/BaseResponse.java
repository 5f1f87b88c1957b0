/*
 * Base for responses whose requests go through BaseBuilder: subclasses inherit the code and
 * message fields, and the builder constructor sets the shared headers before any request-specific
 * setup runs.
 */
package com.alrebex.iot.base.resp;

import cn.alrebex.it.common.http.HttpConfig;
import cn.alrebex.it.common.http.builder.LifeCycleBuilder;
import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;

import com.alrebex.iot.login.manager.ShellLoginManager;
import com.alrebex.iot.util.Uitl;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
    public String code;
    public String message;

    public static abstract class BaseBuilder<T> extends LifeCycleBuilder<T> {
        public BaseBuilder() {
            // This reads the persisted login record, not the in-memory one, so the Authorization
            // header carries the last saved token, parsed again for each builder.
            LoginUserInfo userInfo = ShellLoginManager.getManager().getLoginData();
            HttpConfig httpConfig = HttpConfig.create(false);
            httpConfig.addHeader("FrontType", "egc-mobile-ui")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("terminalType", "android")
                    .addHeader("terminalVersion", "1.0")
                    .addHeader("traceId", Uitl.traceId());
            if (userInfo != null) {
                httpConfig.addHeader("Authorization", userInfo.access_token);
            }
            setHttpCustomConfig(httpConfig);
        }
    }
}
