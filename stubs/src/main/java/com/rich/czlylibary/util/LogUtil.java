/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: its log, written
 * only while the app turns it on. */
package com.rich.czlylibary.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "czlylibary";
    private static volatile boolean sDebug = false;

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void log(String msg) {
        if (sDebug) {
            Log.d(TAG, msg);
        }
    }
}
