package com.alrebex.iot.request.login.bean;

/**
 * Request body with the same two keys as LoginByPasswordResult: access_token and union_id.
 */
public class TokenReqBean {
    /**
     * access_token : <access_token>
     * union_id : <union_id>
     */

    public String access_token;
    public String union_id;
}
