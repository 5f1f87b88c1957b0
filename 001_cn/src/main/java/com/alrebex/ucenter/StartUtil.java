/*
 * Wraps four ways of starting another screen. The first three ask the package manager first and
 * answer false, starting nothing, when no activity matches, while jumpToH5 starts the SDK's
 * WebViewPage without a check. Each adds FLAG_ACTIVITY_NEW_TASK, which a start from a non-Activity
 * context needs.
 */
package com.alrebex.ucenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Starts other apps, their pages and H5 pages; each start answers whether anything was there to
 * start.
 */
public class StartUtil {

    public static boolean schemeValid(Context context, String scheme) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        // True when some installed activity handles a VIEW of the parsed uri.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static boolean startActivityWithScheme(Context context, String scheme) {
        // Empty or null schemes stop here, before Uri.parse is reached.
        if (TextUtils.isEmpty(scheme) || !schemeValid(context, scheme)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean startApp(Context context, String packageName, Map<String, String> params) {
        // Null when the package isn't installed or has no launcher entry.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        if (params != null) {
            // Each map entry becomes a string extra; a null map adds none.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean startActivity(Context context, String packageName, String className, String authCode) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        // Explicit component: false unless the package manager resolves that exact class in that
        // package.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        // The code travels under the extra key auth_code.
        intent.putExtra("auth_code", authCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** Opens the url in the SDK's own web page. */
    public static void jumpToH5(Context context, String url) {
        Intent intent = new Intent(context, WebViewPage.class);
        intent.putExtra(WebViewPage.KEY_H5_URL, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
