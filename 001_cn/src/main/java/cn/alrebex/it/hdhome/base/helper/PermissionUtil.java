/*
 * Static helpers for permissions. goToSetting opens this app's system details screen, where the
 * user can change its permissions. showGPSSettingDialog hands off to PermissionManager's dialog
 * and passes its onToSetting callback on to the caller's listener. The private constructor stops
 * the class from being instantiated.
 */
package cn.alrebex.it.hdhome.base.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import cn.alrebex.it.hdhome.base.interfaces.OnPermissionListener;

/**
 * 权限相关的跳转：应用详情（权限设置）页、定位服务设置
 */
public class PermissionUtil {

    private PermissionUtil() {
    }

    /** 打开本应用的详情页，用户在那里授予权限 */
    public static void goToSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI built from this app's own package name selects which app's details
        // screen the intent opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** 提示开启定位服务，去设置时回调listener */
    public static void showGPSSettingDialog(Activity activity, final OnPermissionListener listener) {
        PermissionManager.getInstance().showGPSSettingDialog(activity, new PermissionManager.OnPermissionListener() {
            @Override
            public void onToSetting(View view) {
                // A null listener is allowed; in that case the callback is simply dropped.
                if (listener != null) {
                    listener.onToSetting(view);
                }
            }
        });
    }
}
