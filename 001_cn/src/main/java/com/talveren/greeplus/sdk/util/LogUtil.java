/*
 * Filters calls to the platform log by a global threshold. Each method writes only when LEVEL is
 * at or below its own level.
 */
package com.talveren.greeplus.sdk.util;

public class LogUtil {

    public static final int VERBOSE = 1;

    public static final int DEBUG = 2;

    public static final int INFO = 3;

    public static final int WARN = 4;

    public static final int ERROR = 5;

    public static final int NOTHING = 6;

    /**
     * Defaults to NOTHING (6), which is above every method's level, so nothing is logged. Setting
     * it to WARN (4) would let only w and e through.
     */
    public static int LEVEL = NOTHING;

    public static void v(String tag, String msg) {
        if (LEVEL <= VERBOSE) {
            android.util.Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LEVEL <= DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (LEVEL <= INFO) {
            android.util.Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (LEVEL <= WARN) {
            android.util.Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LEVEL <= ERROR) {
            android.util.Log.e(tag, msg);
        }
    }
}
