/*
 * Response type for fetching the user's profile. Its result holds the fields shown in the sample:
 * tourist flag, names, phone, email, auth status, avatar and gender.
 */
package com.alrebex.iot.request.me;

import com.alrebex.iot.base.resp.BaseTokenResponse;
import com.alrebex.iot.config.ApiConfig;
import com.alrebex.iot.request.me.bean.GetOwnerInfoRespBean;

/**
 * @Package com.alrebex.iot.request.me
 * @Description  获取个人信息操作类BO
 */

public class GetOwnerInfoResp extends BaseTokenResponse {

    /**
     * result :  {"is_tourist":0,"name":"用户name","nickname":"用户nickname","phone":"手机号","email":"邮箱","auth_status":0,
     *          "wechat_code":"微信号","head_icon":"头像地址","gender":1}
     * pages : 142
     */

    public GetOwnerInfoRespBean result;

    /**
     * Extends BaseTokenBuilder, like logout and profile update, and posts to v1/user/get_profile
     * on the user base URL from ApiConfig.
     */
    public static class Builder extends BaseTokenBuilder<GetOwnerInfoResp>{
        @Override
        protected String getPath() {
            return "v1/user/get_profile";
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
