/*
 * Singleton that checks whether the camera can be opened and shows permission or service dialogs
 * built on CommonDialog. Every overload of showSettingDialog ends in the seven-argument version,
 * which calls an optional OnPermissionListener before sending the user to the app settings. The
 * GPS dialog instead opens the system location settings. Each dialog can finish the calling
 * activity when the user cancels, depending on its flag.
 */
package cn.alrebex.it.hdhome.base.helper;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.provider.Settings;
import android.view.View;

import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdhome.R;

public class PermissionManager {
    private static final String TAG = PermissionManager.class.getSimpleName();

    private static PermissionManager sInstance;

    public static PermissionManager getInstance() {
        if (sInstance == null) {
            synchronized (PermissionManager.class) {
                if (sInstance == null) {
                    sInstance = new PermissionManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PermissionManager() {

    }

    /**
     * Opens the default camera and writes its own parameters back. Any exception counts as
     * unusable, including denied permission, a busy camera, or Camera.open returning null on a
     * device without a back camera (the following getParameters call throws). In that case the
     * settings dialog is shown and the method returns false.
     */
    public boolean checkCameraPermission(Activity activity) {
        boolean canUse = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }

        // Releases the camera so the probe does not keep it locked; the reference is null if open
        // itself threw.
        if (camera != null) {
            camera.release();
        }

        if (!canUse) {
            showCameraSettingDialog(activity);
        }

        return canUse;
    }

    public void showCameraSettingDialog(Activity activity) {
        // Passes false, so cancelling leaves the activity open.
        showSettingDialog(activity, R.string.request_permission, R.string.camera_permission_denied_tips, R.string.go_setting, R.string.cancel_action, false);
    }

    /**
     * Wraps the listener so a null listener is tolerated, and passes true so cancelling finishes
     * the activity.
     */
    public void showCameraSettingDialog(final Activity activity,final OnPermissionListener listener) {
        showSettingDialog(activity, R.string.request_permission, activity.getString(R.string.camera_permission_denied_tips), R.string.go_setting, R.string.cancel_action, true,new OnPermissionListener() {
            @Override
            public void onToSetting(View v) {
                if(listener != null){
                    listener.onToSetting(v);
                }
            }
        });
    }

    public void showSettingDialog(Activity activity, int message, boolean isNeedFinish) {
        showSettingDialog(activity, R.string.request_permission, message, R.string.go_setting, R.string.cancel_action, isNeedFinish);
    }


    public void showGPSSettingDialog(Activity activity,OnPermissionListener listener){
        showGPSSettingDialog(activity,false,listener);
    }

    public void showGPSSettingDialog(final Activity activity,final boolean isFinish,final OnPermissionListener listener){
        CommonDialog commonDialog = new CommonDialog(activity);
        // Not cancelable, so back or outside taps cannot dismiss it; the user must choose one of
        // the two buttons.
        commonDialog.setCancelable(false);
        commonDialog.setDialogTitle(R.string.request_service)
                .setDialogMessage(R.string.request_gps_service_tv)
                .setDialogEnsure(R.string.go_setting)
                .setDialogCancel(R.string.cancel_action)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // Opens the system location settings rather than the app settings, then
                        // notifies the listener.
                        Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        activity.startActivity(intent);
                        if(listener != null){
                            listener.onToSetting(view);
                        }
                    }

                    @Override
                    public void onCancelClick(View view) {
                        if(isFinish){
                            activity.finish();
                        }
                    }
                });
        commonDialog.show();
    }

    /**
     * Passes true, so cancelling the location-permission dialog finishes the activity.
     */
    public void showLocationSettingDialog(Activity activity) {
        showSettingDialog(activity, R.string.request_permission, R.string.access_location_permission_denied_tips, R.string.go_setting, R.string.cancel_action, true);
    }

    public void showSettingDialog(Activity activity, int title, int message, int ok, int cancel, boolean isNeedFinish) {
        // Resolves the message resource to text and passes no listener, so the ensure button only
        // navigates to the settings.
        showSettingDialog(activity,title,activity.getString(message),ok,cancel,isNeedFinish,null);
    }

    public void showSettingDialog(final Activity activity, int title, String message, int ok, int cancel, final boolean isNeedFinish, final OnPermissionListener listener) {
        CommonDialog commonDialog = new CommonDialog(activity);
        commonDialog.setCancelable(false);
        commonDialog.setDialogTitle(title)
                .setDialogMessage(message)
                .setDialogEnsure(ok)
                .setDialogCancel(cancel)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        // The listener runs before PermissionUtil.goToSetting starts the settings
                        // navigation.
                        if(listener != null){
                            listener.onToSetting(view);
                        }
                        PermissionUtil.goToSetting(activity);
                    }

                    @Override
                    public void onCancelClick(View view) {
                        if (isNeedFinish) {
                            activity.finish();
                        }
                    }
                });
        commonDialog.show();
    }

    /**
     * Called only from the ensure button; cancelling never invokes it.
     */
    public interface OnPermissionListener {
        void onToSetting(View view);
    }
}
