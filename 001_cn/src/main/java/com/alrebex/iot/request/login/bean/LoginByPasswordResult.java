/*
 * Carries the access token and the union id from a password login; this is the type of
 * LoginByPasswordRequest.result. Its getters and setters are plain and check nothing.
 */
package com.alrebex.iot.request.login.bean;

/**
 * @Description 登录操作类BO
 */

public class LoginByPasswordResult {
    /**
     * access_token : <access_token>
     * union_id : <union_id>
     */

    private String access_token;
    private String union_id;

    public String getUnion_id() {
        return union_id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setUnion_id(String union_id) {
        this.union_id = union_id;
    }

}
