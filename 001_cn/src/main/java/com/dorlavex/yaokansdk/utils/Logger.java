package com.dorlavex.yaokansdk.utils;

import android.util.Log;

/**
 * The SDK's log, under its own tag unless one is given.
 */
public final class Logger {

    private static final String TAG = "YaokanSDK";

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
