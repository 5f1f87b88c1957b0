package com.alrebex.iot.base.resp;

import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;

import com.alrebex.iot.login.manager.ShellLoginManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Response base for shop calls. Its builder extends the user-service builder, so requests get the
 * JSON header and the app id and key, plus user_id and session_id params once a session exists.
 */
public class BaseShopResponse implements Serializable {
    public String code;
    public String msg;


    public static abstract class BaseShopBuilder<T> extends BaseUserResponse.BaseBuilder<T> {
        public BaseShopBuilder() {
            Map<String, String> mParams = new HashMap<>();
            // This is gated on the in-memory login data. When that is null, no params are added at
            // all.
            if (ShellLoginManager.getManager().getData() != null) {
                mParams.put("user_id", "" + UserModel.getInstance().getLastUserId());
                mParams.put("session_id", SPUtils.getString("session_id", ""));
                addParamsMap(mParams);
            }
        }
    }
}
