/*
 * Holds the intent extra key name used for device authentication data.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.config;

public class IntentKey {

    /**
     * 设备认证时的身份验证
     */
    public static final String AUTH_KEY = "auth_key";


}
