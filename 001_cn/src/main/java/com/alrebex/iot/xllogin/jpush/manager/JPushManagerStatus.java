/*
 * Steps of the JPushLoginManager pre-check: 1 to 4 run in order, and -1 marks failure.
 */
package com.alrebex.iot.xllogin.jpush.manager;

public class JPushManagerStatus {
    public static final int STATUS_FAIL = -1;

    public static final int STATUS_INIT         = 1;
    public static final int STATUS_CHECK        = 2;
    public static final int STATUS_GET_TOKEN    = 3;
    public static final int STATUS_LOGIN        = 4;
}
