/*
 * Request body carrying a phone number with its country code, for example +86.
 */
package com.alrebex.iot.request.login.bean;

/**
 * @Package com.alrebex.iot.request.login.bean
 */

public class CheckUpdateBean {
    /**
     * country : +86
     */

    public String phone;
    public String country;
}
