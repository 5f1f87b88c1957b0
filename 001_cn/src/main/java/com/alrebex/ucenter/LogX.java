/*
 * Wraps android.util.Log behind one process-wide switch: d and i write only while the switch is
 * on, while both e methods write every time.
 */
package com.alrebex.ucenter;

import android.util.Log;

/**
 * The user-centre SDK's log: quiet until HDUCenter.setDebug turns it on, except for errors.
 */
public class LogX {
    /**
     * Static and off at start, so one setDebug call governs every caller.
     */
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }
}
