/*
 * Response type for the refresh_token call. Its result holds a LoginUserInfo, the same type
 * LoginRequest returns. Its Builder posts to v1/user/refresh_token on the user base URL from
 * ApiConfig.
 */
package com.alrebex.iot.request.login;

import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;

import com.alrebex.iot.base.resp.BaseUserResponse;
import com.alrebex.iot.config.ApiConfig;

/**
 * @Package com.alrebex.iot.request.login
 * @Description RefreshToken操作类BO
 */

public class TokenRequest extends BaseUserResponse {
    public LoginUserInfo result;

    public static class Builder extends BaseBuilder<TokenRequest> {
        @Override
        protected String getPath() {
            return "v1/user/refresh_token";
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
