/*
 * Builds text for logs: a header naming the time, app, version, device and Android release, and a
 * few caller frames for an online debug item. Both helpers build their string with a StringBuilder
 * and return it.
 */
package cn.alrebex.it.logger.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtils {

    /** The head of a log: when, which app and version, which device and Android. */
    public static String getLogHeadInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("time: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date())).append('\n');
        // A null context leaves out the package and version lines; the time, device and Android
        // lines are still written.
        if (context != null) {
            sb.append("package: ").append(context.getPackageName()).append('\n');
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                sb.append("version: ").append(pi.versionName).append(" (").append(pi.versionCode).append(")\n");
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup of the app's own package writes "unknown" and does not throw.
                sb.append("version: unknown\n");
            }
        }
        sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("android: ").append(Build.VERSION.RELEASE).append(" (api ").append(Build.VERSION.SDK_INT).append(")\n");
        return sb.toString();
    }

    /** The first calling frames outside the logger, each on its own line. */
    public static String getSimpleStackTrace(int depth) {
        StackTraceElement[] frames = new Throwable().getStackTrace();
        StringBuilder sb = new StringBuilder();
        int taken = 0;
        for (StackTraceElement frame : frames) {
            // Frames of any class in the logger package are skipped, BHLog and this class
            // included, so the first frame kept is the code that called the logger.
            if (frame.getClassName().startsWith("cn.alrebex.it.logger.")) {
                continue;
            }
            sb.append("\n\tat ").append(frame);
            // The check comes after the append, so a depth of 0 still keeps one frame; a depth of
            // 5 stops at the fifth frame kept, and a shorter stack gives fewer lines.
            if (++taken >= depth) {
                break;
            }
        }
        return sb.toString();
    }
}
