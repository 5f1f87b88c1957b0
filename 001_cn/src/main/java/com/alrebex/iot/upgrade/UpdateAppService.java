/*
 * Background service that downloads an update APK and reports progress both in a dialog over the
 * top activity and in one system notification. onCreate prepares the notification manager and a
 * non-cancellable dialog, and onStartCommand validates the intent's URL and result info before
 * calling startDownload. The download listener drives the dialog and notifyUser; on completion it
 * records success, posts the final notification and stops the service. notifyUser rebuilds the
 * notification on every call and, once a successful 100% state is reached, attaches an install
 * intent for the saved file.
 */
package com.alrebex.iot.upgrade;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.alrebex.it.common.http.IProcessInfo;
import cn.alrebex.it.common.http.IProcessListener;
import cn.alrebex.it.common.http.download.DownloadManager;
import cn.alrebex.it.hdtoolkits.app.ActivityUtils;
import cn.alrebex.it.hdtoolkits.app.AppInfoUtils;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

import com.alrebex.iot.R;
import com.alrebex.iot.config.AppConfig;
import com.alrebex.iot.upgrade.widget.UpgradeDownloadDialog;

import java.io.File;

/**
 * 下载APP的服务
 * app更新
 */
public class UpdateAppService extends Service {

    private static final String TAG = UpdateAppService.class.getSimpleName();

    public static final String URL = "apkUrl";
    public static final String RESULT = "apkResult";
    public static final String NAME = "apkName";
    private static final String name = "xl_channel_updata";
    /**
     * Resolved once at class load from the app context; it serves as the notification channel id
     * on Android O and later.
     */
    private static final String id = AppInfoUtils.getAppInfo(AppTrace.getContext()).getPackageName();

    private String apkUrl;
    private String apkName;
    private UpdateResultInfo resultInfo;
    private Notification notification;
    private int lastProgress;
    private NotificationManager notificationManager;
    private UpgradeDownloadDialog dialog;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        BHLog.i(TAG, "UpdateAppService onCreate()");
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Created against whichever activity is on top when the service starts;
        // setCancelable(false) keeps the user from dismissing it, leaving that to onComplete.
        dialog = new UpgradeDownloadDialog(ActivityUtils.getTopActivity());
        dialog.setTitle(getString(R.string.update_now_new));
        dialog.setCancelable(false);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BHLog.i(TAG, "UpdateAppService onStartCommand()");

        // A restarted service can be handed a null intent; it is reported as a failure and the
        // service stops without being rescheduled.
        if (intent == null) {
            notifyUser(getString(R.string.download_fail), getString(R.string.download_fail), 0);
            stopSelf();
            return START_NOT_STICKY;
        }

        apkUrl = intent.getStringExtra(URL);
        // The download URL comes from the URL extra, while the file name comes from the parcelled
        // result info.
        resultInfo = intent.getParcelableExtra(RESULT);
        apkName = resultInfo.name;
        // Adds the extension so the later install check and the installer see an .apk file, e.g.
        // "app" becomes "app.apk"; an empty name is left unchanged.
        if (!TextUtils.isEmpty(apkName) && !apkName.endsWith(".apk")) {
            apkName = apkName + ".apk";
        }

        //  不是http的链接不支持
        if (apkUrl == null || !apkUrl.startsWith("http")) {
            notifyUser(getString(R.string.download_fail_url_error), getString(R.string.download_fail), 0);
            stopSelf();
            return START_NOT_STICKY;
        }

        if (!TextUtils.isEmpty(apkUrl)) {
            // 链接中没有路径分隔符视为无效链接
            int index = apkUrl.lastIndexOf("/");
            // A URL that passed the http prefix check but has no slash, such as "httpfoo", gives
            // lastIndexOf -1 and is rejected.
            if (index <= -1) {
                notifyUser(getString(R.string.download_fail_url_error), getString(R.string.download_fail), 0);
                stopSelf();
                return START_NOT_STICKY;
            }
            // Posted before the download starts, with progress 0 so no progress bar is shown.
            notifyUser(getString(R.string.download_begin), getString(R.string.download_begin), 0);
            startDownload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void startDownload() {
        DownloadManager.getInstance().start(apkUrl, apkName, AppConfig.UPDATE_PATH, new IProcessListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onProgress(IProcessInfo processInfo) {
                if (processInfo == null) return;
                if (!TextUtils.isEmpty(processInfo.getFileName())) {
                    // Keeps apkName in step with the file name the download manager reports, so
                    // the install intent later points at the file actually saved.
                    apkName = processInfo.getFileName();
                }

                int process = processInfo.getProcess();
                // Throttles updates to whole-percent increases: with lastProgress 5, a report of 5
                // is skipped and 6 refreshes both notification and dialog. lastProgress starts at
                // 0, so an initial 0% report is not shown, and a falling value never updates.
                if (process - lastProgress >= 1) {
                    notifyUser(getString(R.string.download_progress) + process + "%", getString(R.string.download_progress) + process + "%", process);
                    lastProgress = process;
                    dialog.setProgress(process);
                }
            }

            @Override
            public void onComplete(int resultCode, String filePath) {
                // Only result code 200 counts as success; it saves the last-version preference and
                // posts a 100% notification, the state notifyUser turns into an install action.
                // The service stops and the dialog closes after either outcome.
                if (200 == resultCode) {
                    SPUtils.put("APP_LAST_VERSION", "7.3.0");
                    notifyUser(getString(R.string.download_success), getString(R.string.download_success), 100);
                    BHLog.i(TAG, " onComplete:  ");
                } else {
                    notifyUser(getString(R.string.download_fail), getString(R.string.download_fail), 0);
                    BHLog.i(TAG, " error:  " + filePath);
                }
                stopSelf();
                dialog.dismiss();
            }

        });
    }

    private void notifyUser(String result, String msg, int progress) {
        BHLog.i(TAG, msg + " :msg & progress: " + progress);
        BHLog.i(TAG, "result: " + result);

        Notification.Builder builder;
        // Android O and later need a notification channel; it is created on each call with the
        // package name as id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            builder = new Notification.Builder(this, id);
        } else {
            builder = new Notification.Builder(this);
        }
        // The tap action opens the installer for the downloaded file only when msg is a suffix of
        // the success text, progress is at least 100 and apkName contains "apk"; every other state
        // gets a PendingIntent around an empty Intent. setOnlyAlertOnce keeps repeated progress
        // updates from alerting again.
        builder.setAutoCancel(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(msg)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(
                        (getString(R.string.download_success).endsWith(msg) && progress >= 100 && !TextUtils.isEmpty(apkName) && apkName.contains("apk")) ?
                                AppInfoUtils.installApk(new File(AppConfig.UPDATE_PATH, apkName), UpdateAppService.this, "com.alrebex.iot.fileprovider") :
                                PendingIntent.getActivity(UpdateAppService.this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT)
                );
        // Values 1 to 100 show a determinate bar; 0, used for start and failure messages, or
        // anything outside that range removes the bar.
        if (progress > 0 && progress <= 100) {
            builder.setProgress(100, progress, false);
        } else {
            builder.setProgress(0, 0, false);
        }

        notification = builder.build();

        // The fixed id 110 makes each call replace the previous notification instead of stacking
        // new ones.
        notificationManager.notify(110, notification);
    }

}
