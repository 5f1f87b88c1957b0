package com.alrebex.iot.request.login;

import com.alrebex.iot.base.resp.BaseUserResponse;
import com.alrebex.iot.config.ApiConfig;

/**
 * @Package com.alrebex.iot.request.login
 * @Description 获取短信验证码BO: sends a GetVerifyCodeBean; the user centre texts the code to the
 * phone.
 */
public class GetVerifyCodeRequest extends BaseUserResponse {

    public static class Builder extends BaseBuilder<GetVerifyCodeRequest> {
        @Override
        protected String getPath() {
            return "v1/user/get_verify_code";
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
