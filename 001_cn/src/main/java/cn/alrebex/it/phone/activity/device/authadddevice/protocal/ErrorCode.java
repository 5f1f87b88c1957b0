/*
 * String constants for response codes: XL success, XL needs authorization, and KK success.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.protocal;

public class ErrorCode {

    /**
     * xl: 0接口请求成功； 1003 需要授权
     */
    public static final String XL_SUCCESS = "0";
    public static final String XL_XEPIRE = "1003";

    /**
     * kk授权返回0成功
     */
    public static final String KK_SUCCESS = "0";
}
