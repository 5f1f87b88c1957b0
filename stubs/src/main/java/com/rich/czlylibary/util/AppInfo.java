/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: what it reports of
 * the app and phone. */
package com.rich.czlylibary.util;

import android.os.Build;

public class AppInfo {
    /** The SDK's version. */
    public static String getVersion() {
        return "1.0";
    }

    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent != null ? agent : "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
    }

    /** A phone no longer tells apps its MAC address: none. */
    public static String getMacAddress() {
        return "";
    }
}
