/*
 * Response type for password login; its result field holds the access token and the union id. The
 * nested Builder fills in the BaseBuilder hooks: the v1/user/login_pwd path, the user base URL
 * from ApiConfig and the "post" method.
 */
package com.alrebex.iot.request.login;

import com.alrebex.iot.base.resp.BaseUserResponse;
import com.alrebex.iot.config.ApiConfig;
import com.alrebex.iot.request.login.bean.LoginByPasswordResult;

/**
 * @Package com.alrebex.iot.request.login
 * @Description 登录操作类BO
 */

public class LoginByPasswordRequest extends BaseUserResponse {

    /**
     * access_token : <access_token>
     * union_id : <union_id>
     */
    public LoginByPasswordResult result;

    public static class Builder extends BaseBuilder<LoginByPasswordRequest>{
        @Override
        protected String getPath() {
            return "v1/user/login_pwd";
        }

        @Override
        protected String getBaseUrl() {
            return ApiConfig.BASE_USER_URL;
        }
        @Override
        protected String getMethod() {
            return "post";
        }

    }
}
