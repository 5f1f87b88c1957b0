/*
 * Request body naming a phone and an int type code, 0 in the sample.
 */
package com.alrebex.iot.request.login.bean;

/**
 * @Package com.alrebex.iot.request.login.bean
 */

public class GetVerifyCodeBean {
    /**
     * type : 0
     */

    public int type;
    public String phone;
}
