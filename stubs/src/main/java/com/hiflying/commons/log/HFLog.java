/* Stand-in for the log helper of the Hi-Flying Wi-Fi module SDK (com.hiflying), a vendor SDK not
 * on any registry: its lines go to the Android log. */
package com.hiflying.commons.log;

import android.util.Log;

public class HFLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
