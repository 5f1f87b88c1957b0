/*
 * Asks the upgrade service whether a newer app version exists and, when it does, shows a dialog
 * that either starts UpdateAppService with the download url or records the refusal. Control goes
 * from checkUpdate through queryUpdateData, whose callback filters the answer and then calls
 * showUpgradeDialog. The single shared instance holds the once-per-process flag. Refusals are kept
 * in SPUtils under one key per version, so they outlive the process.
 */
package com.alrebex.iot.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.alrebex.it.common.http.HttpCallBack;
import cn.alrebex.it.common.ui.widget.diaglog.CommonDialog;
import cn.alrebex.it.hdtoolkits.app.AppInfoUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.hdtoolkits.system.DeviceUtils;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.alrebex.iot.config.AppConfig;

/**
 * Asks the upgrade service whether a newer app exists and offers it: "update" starts
 * UpdateAppService on the download url; a declined (not forced) version is not offered again
 * until the user asks for it on the About page. The automatic check runs once per process.
 */
public class UpgradeHelper {
    private static final String TAG = UpgradeHelper.class.getSimpleName();
    /**
     * Prefix of the refusal key, with the version appended: refusing "2.1.0" stores
     * "upgrade_refused_2.1.0", so a later version starts with no refusal.
     */
    private static final String SP_REFUSED = "upgrade_refused_";
    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile UpgradeHelper sInstance;
    private boolean hasAutoChecked;

    public static UpgradeHelper getInstance() {
        if (sInstance == null) {
            synchronized (UpgradeHelper.class) {
                if (sInstance == null) {
                    sInstance = new UpgradeHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Lets a caller re-arm (false) or suppress (true) the automatic check, which checkUpdate
     * otherwise makes only once.
     */
    public void setHasAutoChecked(boolean hasAutoChecked) {
        this.hasAutoChecked = hasAutoChecked;
    }

    public void saveHasRefuseUpgrade(UpdateResultInfo result, boolean refused) {
        SPUtils.put(SP_REFUSED + result.version, refused);
    }

    private boolean hasRefusedUpgrade(UpdateResultInfo result) {
        // A version that was never stored reads as false, so it is offered.
        return SPUtils.getBoolean(SP_REFUSED + result.version, false);
    }

    /** Asks the upgrade service about this app's version; the callback gets its answer. */
    public void queryUpdateData(Activity activity, HttpCallBack<UpdateInfo> callBack) {
        // The service is told the app id, this install's version name and the device's unique id;
        // the request is built with UpdateInfo.Builder and answered through callBack.
        UpdateReqInfo req = new UpdateReqInfo();
        req.app_id = String.valueOf(AppConfig.APP_ID);
        req.app_version = AppInfoUtils.getAppInfo(activity).getVersionName();
        req.app_uuid = DeviceUtils.getUniqueId(activity);
        new UpdateInfo.Builder().addBodyObj(req).build(callBack);
    }

    /** The check the login page makes when it opens. */
    public void checkUpdateLogin(Activity activity) {
        checkUpdate(activity);
    }

    public void checkUpdate(final Activity activity) {
        // The flag is set before the query, so a failed or ignored answer is not retried in this
        // process unless setHasAutoChecked(false) is called.
        if (hasAutoChecked) {
            return;
        }
        hasAutoChecked = true;
        queryUpdateData(activity, new HttpCallBack<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo info) {
                UpdateResultInfo result = info == null ? null : info.result;
                // Nothing is shown when there is no result, when upgrade is not 1, or when the
                // activity is already finishing.
                if (result == null || result.upgrade != 1 || activity.isFinishing()) {
                    return;
                }
                // A forced upgrade (force 1) is shown even if this version was refused before.
                if (result.force != 1 && hasRefusedUpgrade(result)) {
                    return;
                }
                showUpgradeDialog(activity, result);
            }

            @Override
            public void onError(int stateCode, String errorInfo) {
                BHLog.i(TAG, "upgrade check failed " + stateCode + " " + errorInfo);
            }
        });
    }

    private void showUpgradeDialog(final Activity activity, final UpdateResultInfo result) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.setDialogTitle(activity.getString(R.string.update_found_new_version, result.version))
                .setDialogMessage(TextUtils.isEmpty(result.description) ? "" : result.description)
                .setDialogEnsure(R.string.update_now)
                .setDialogCancel(R.string.update_later)
                .setDialogListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onEnsureClick(View view) {
                        Intent intent = new Intent(activity, UpdateAppService.class);
                        // download_url is used first; downloadUrl is used only when download_url
                        // is null or empty.
                        intent.putExtra(UpdateAppService.URL,
                                TextUtils.isEmpty(result.download_url) ? result.downloadUrl : result.download_url);
                        intent.putExtra(UpdateAppService.RESULT, result);
                        activity.startService(intent);
                    }

                    @Override
                    public void onCancelClick(View view) {
                        // A forced upgrade cannot be postponed: declining it closes the activity
                        // instead of recording a refusal.
                        if (result.force == 1) {
                            activity.finish();
                        } else {
                            saveHasRefuseUpgrade(result, true);
                        }
                    }
                });
        // Only an upgrade that is not forced can be dismissed by cancelling the dialog.
        dialog.setCancelable(result.force != 1);
        dialog.show();
    }
}
