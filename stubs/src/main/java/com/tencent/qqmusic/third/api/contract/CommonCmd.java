/* Stand-in for the QQ Music app's third-party API contract (com.tencent.qqmusic.third.api.contract):
 * the commands that open the QQ Music app. They start it where it is installed; here it is not,
 * so each answers false. */
package com.tencent.qqmusic.third.api.contract;

import android.content.Context;
import android.content.Intent;

public class CommonCmd {
    private static final String QQ_MUSIC_PACKAGE = "com.tencent.qqmusic";

    public static void init(String platformType) {
    }

    public static boolean startQQMusicProcess(Context context, String callerPackage) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(QQ_MUSIC_PACKAGE);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean verifyCallerIdentity(Context context, String appId, String callerPackage,
                                               String encryptString, String callbackUrl) {
        return startQQMusicProcess(context, callerPackage);
    }

    public static boolean loginQQMusic(Context context, String callbackUrl) {
        return startQQMusicProcess(context, context.getPackageName());
    }
}
