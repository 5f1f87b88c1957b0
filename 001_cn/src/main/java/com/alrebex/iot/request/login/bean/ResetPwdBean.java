package com.alrebex.iot.request.login.bean;

/**
 * @Package com.alrebex.iot.request.login.bean
 */

public class ResetPwdBean {
    /**
     * pwd : 112==
     * secret : <secret>
     */

    public String pwd;
    /**
     * Carries the new password together with the secret. Both are public Strings and stay null
     * unless set.
     */
    public String secret;
}
