/*
 * Writes debug lines to Android's log under the tag DeviceBind; json logs its text unchanged.
 */
package com.syvovio.devicebind.log;

import android.util.Log;

/**
 * The device-bind log, under one tag.
 */
public final class XLog {

    private static final String TAG = "DeviceBind";

    private XLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void json(String json) {
        Log.d(TAG, json);
    }
}
