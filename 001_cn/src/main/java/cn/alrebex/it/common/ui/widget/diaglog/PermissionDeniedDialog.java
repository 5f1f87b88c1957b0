/*
 * Shows a two-button dialog after a permission is refused. The ensure button opens this app's
 * system settings page. The cancel button finishes the activity and asks the system to kill the
 * app's background processes. Each path then notifies the caller's IPermissionCallback.
 */
package cn.alrebex.it.common.ui.widget.diaglog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import cn.alrebex.baseui.R;

public class PermissionDeniedDialog {
    /**
     * Holds at most one dialog across calls and is set back to null once either button has been
     * handled.
     */
    private static CommonDialog dialog ;

    /**
     * 拒绝权限弹框
     * <p>
     * 取消时将会结束当前界面
     *
     * @param activity          activity
     * @param dialogMessage     dialogMessage
     * @param iPermissionCallback 返回信息
     */
    public static void showPermissionDeniedDialog(
            final Activity activity, String dialogMessage, final IPermissionCallback iPermissionCallback) {
        // A dialog that is already showing is dismissed before a new one replaces it, so repeated
        // calls do not stack dialogs.
        if (dialog !=null && dialog.isShowing()){
            dialog.dismiss();
        }

        dialog = new CommonDialog(activity);
        dialog.setCancelable(false);
        dialog.setDialogCancel(R.string.cancel_action)
                .setDialogTitle(R.string.request_permission)
                .setDialogMessage(dialogMessage)
                .setDialogEnsure(R.string.go_setting)
                .setDialogListener(new CommonDialog.OnClickListener() {
            @Override
            public void onEnsureClick(View view) {
                //注意就是"package",不用改成自己的包名
                //跳转到系统设置权限页面
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Builds a package: URI naming this app, which the app-details settings action
                // uses to choose the page it opens.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                activity.startActivity(intent);
                PermissionDeniedDialog.dialog.dismiss();
                PermissionDeniedDialog.dialog = null;
                iPermissionCallback.onEnsure();
            }

            @SuppressLint("MissingPermission")
            @Override
            public void onCancelClick(View view) {
                PermissionDeniedDialog.dialog.dismiss();
                PermissionDeniedDialog.dialog = null;
                activity.finish();
                /// 结束后台进程
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                // This call needs the KILL_BACKGROUND_PROCESSES permission, and the callback runs
                // only after finish and this request.
                am.killBackgroundProcesses(activity.getPackageName());
                iPermissionCallback.onCancel();
            }
        }).show();
    }

    public interface IPermissionCallback {
        void onCancel();

        void onEnsure();
    }
}
