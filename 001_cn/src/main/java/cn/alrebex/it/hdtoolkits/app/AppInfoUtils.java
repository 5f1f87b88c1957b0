/*
 * Static helpers that read package data from PackageManager and app state kept by ActivityUtils
 * and AppVisibleMonitor, and that build an installer PendingIntent. The foreground check and the
 * top activity name depend on AppTrace.init having registered its tracker. Before that,
 * isAppBackground returns true, because the started count is zero, and getTopActivityName returns
 * null.
 */
package cn.alrebex.it.hdtoolkits.app;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppInfoUtils {

    public static class AppInfo {
        private final String packageName;
        private final String versionName;

        public AppInfo(String packageName, String versionName) {
            this.packageName = packageName;
            this.versionName = versionName;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }
    }

    /** This app's package and version. */
    public static AppInfo getAppInfo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new AppInfo(pi.packageName, pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the result still carries the package name, with a
            // null version.
            return new AppInfo(context.getPackageName(), null);
        }
    }

    /** The apps installed on the phone. */
    public static List<AppInfo> getAllAppsInfo(Context context) {
        List<AppInfo> list = new ArrayList<>();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        // A null list from PackageManager gives an empty result rather than an exception.
        if (packages != null) {
            for (PackageInfo pi : packages) {
                list.add(new AppInfo(pi.packageName, pi.versionName));
            }
        }
        return list;
    }

    /** Whether none of the app's activities is in the foreground. */
    public static boolean isAppBackground(Context context) {
        return !AppVisibleMonitor.getInstance().isForeground();
    }

    /** The class name of the app's top activity; null with none. */
    public static String getTopActivityName(Context context) {
        Activity top = ActivityUtils.getTopActivity();
        return top == null ? null : top.getClass().getName();
    }

    /** What opens the installer for the APK (through the given file provider authority). */
    public static PendingIntent installApk(File apk, Context context, String authority) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileProvider throws IllegalArgumentException unless the authority names a provider
        // declared for a path that contains the APK.
        Uri uri = FileProvider.getUriForFile(context, authority, apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because a PendingIntent can be started from outside any activity; the
        // read grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call for an equal intent reuses
        // the existing PendingIntent and updates it. FLAG_IMMUTABLE keeps whoever fires it from
        // changing the intent.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
