package com.zalmevik.ngxpushstream.log;

import android.util.Log;

/**
 * The push client's log.
 */
public final class NgxPushStreamLog {

    private NgxPushStreamLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
