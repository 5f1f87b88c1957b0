/*
 * Response type for the logout call, with no result field of its own. Its Builder extends
 * BaseTokenBuilder rather than BaseBuilder and posts to v1/user/logout on the user base URL.
 */
package com.alrebex.iot.request.login;

import com.alrebex.iot.base.resp.BaseTokenResponse;
import com.alrebex.iot.config.ApiConfig;

/**
 * @Package com.alrebex.iot.request.login
 * @Description 退出登录BO
 */

public class LogoutRequest extends BaseTokenResponse {
    public static class Builder extends BaseTokenBuilder<LogoutRequest> {
        @Override
        protected String getPath() {
            return "v1/user/logout";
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
