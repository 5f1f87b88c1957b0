package com.alrebex.iot.base.resp;

import com.alrebex.iot.login.manager.ShellLoginManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Response base for calls that send the current access_token and union_id as params, built on the
 * user-service builder for its JSON header and app id and key.
 */
public abstract class BaseTokenResponse implements Serializable {
    public String code;
    public String msg;

    public static abstract class BaseTokenBuilder<T> extends BaseUserResponse.BaseBuilder<T> {
        public BaseTokenBuilder() {
            Map<String, String> mParams = new HashMap<>();
            // Both values come from the in-memory login data. When that is null, the request goes
            // out without them.
            if (ShellLoginManager.getManager().getData() != null) {
                mParams.put("access_token", ShellLoginManager.getManager().getData().access_token);
                mParams.put("union_id", ShellLoginManager.getManager().getData().union_id);
                addParamsMap(mParams);
            }
        }
    }
}
