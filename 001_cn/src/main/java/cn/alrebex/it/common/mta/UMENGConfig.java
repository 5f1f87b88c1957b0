/*
 * Sets up Umeng analytics for the app, picking the app key from the environment name.
 */
package cn.alrebex.it.common.mta;

import android.app.Application;
import android.text.TextUtils;

import cn.alrebex.it.logger.BHLog;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class UMENGConfig {
    private final static String TAG = UMENGConfig.class.getSimpleName();

    public static void init(Application app, String env) {
        // TextUtils.equals accepts null, so only the exact string "release" selects the release
        // key; any other value, including null, selects the debug key.
        UMConfigure.init(app, TextUtils.equals(env, "release") ?"YOUR_UMENG_APPKEY_RELEASE" : "YOUR_UMENG_APPKEY_DEBUG"
                , "android", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        // SDK logging is turned on in every environment.
        UMConfigure.setLogEnabled(true);
        BHLog.i(TAG, "UMENG init success");

    }
}
