/*
 * Response type for the auto_register call; its result holds a LoginUserInfo. The Builder supplies
 * the path, the "post" method and the user base URL from ApiConfig.
 */
package com.alrebex.iot.request.login;

import cn.alrebex.it.hdhome.entity.user.LoginUserInfo;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.base.resp.BaseUserResponse;
import com.alrebex.iot.config.ApiConfig;

/**
 * @Package com.alrebex.iot.request.login
 * @Description 登录操作类BO
 */

public class LoginRequest extends BaseUserResponse {

    public LoginUserInfo result;

    public static class Builder extends BaseBuilder<LoginRequest> {
        @Override
        protected String getPath() {
            return "v1/user/auto_register";
        }

        @Override
        protected String getBaseUrl() {
            // Each time the base URL is requested, it is also written to the log at error level
            // under the loginByPwd tag.
            BHLog.e("loginByPwd", "社区登录Url=" + ApiConfig.BASE_USER_URL);
            return ApiConfig.BASE_USER_URL;
        }

        @Override
        protected String getMethod() {
            return "post";
        }
    }
}
