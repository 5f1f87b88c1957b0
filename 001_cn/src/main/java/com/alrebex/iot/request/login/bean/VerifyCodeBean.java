/*
 * Request body pairing a phone and its received code with an int type, 1 in the sample.
 */
package com.alrebex.iot.request.login.bean;

/**
 * @Package com.alrebex.iot.request.login.bean
 */

public class VerifyCodeBean {
    /**
     * type : 1
     * code : 723903
     */

    public int type;
    public String phone;
    public String code;
}
