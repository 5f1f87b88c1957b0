package com.renronex.isuke.smartpillow;

import android.util.Log;

/**
 * @des log utils
 */
public class LoggerUtil {

    public static boolean shallLog = true;

    /**
     * Every call is dropped while shallLog is false; switchLogOpen and isOpenLog set the flag for
     * all callers.
     */
    public static void e(String tag, String str) {
        if (shallLog) {
            Log.e(tag, str);
        }
    }

    /**
     * open or shut down log
     * @param shallLog open flag
     */
    public static void switchLogOpen(boolean shallLog) {
        LoggerUtil.shallLog = shallLog;
    }

}
