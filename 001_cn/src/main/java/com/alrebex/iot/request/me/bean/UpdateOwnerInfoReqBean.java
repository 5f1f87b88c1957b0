package com.alrebex.iot.request.me.bean;

/**
 * The body of v1/user/modify_profile; OwnerInfoModel adds the user's token.
 */
public class UpdateOwnerInfoReqBean {
    public String access_token;
}
