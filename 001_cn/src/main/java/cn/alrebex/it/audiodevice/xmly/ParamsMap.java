/*
 * Adds three shared parameters to a caller's request map: the device's Android ID, a fixed code
 * for the client system, and this app's package name.
 */
package cn.alrebex.it.audiodevice.xmly;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;

/**
 * 喜马拉雅开放平台请求的公共参数
 */
public class ParamsMap {
    /** 客户端系统类型：Android */
    private static final String CLIENT_OS_TYPE_ANDROID = "2";

    /**
     * 加入设备id、客户端系统类型与应用包名
     */
    public static void addCommonParams(Context context, Map<String, String> map) {
        // put replaces any value the caller already set under these keys.
        map.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        map.put("client_os_type", CLIENT_OS_TYPE_ANDROID);
        map.put("pack_id", context.getPackageName());
    }
}
