/*
 * Response type for profile modification with no result field, so nothing beyond the inherited
 * fields is read from the reply. Its BaseTokenBuilder posts to v1/user/modify_profile on the user
 * base URL.
 */
package com.alrebex.iot.request.me;

import com.alrebex.iot.base.resp.BaseTokenResponse;
import com.alrebex.iot.config.ApiConfig;

/**
 * @Package com.alrebex.iot.request.me
 * @Description 修改个人信息BO
 */

public class UpdateOwnerInfoResp extends BaseTokenResponse {

    public static class Builder extends BaseTokenBuilder<UpdateOwnerInfoResp> {
        @Override
        protected String getPath() {
            return "v1/user/modify_profile";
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
