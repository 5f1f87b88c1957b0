/*
 * Request body for password login: phone, password and os_type, all held as strings.
 */
package com.alrebex.iot.request.login.bean;

/**
 * @Package com.alrebex.iot.request.login.bean
 */

public class LoginByPwdBean {
    /**
     * pwd : 12==
     * os_type : 1
     */

    public String pwd;
    public String os_type;
    public String phone;
}
