/* Stand-in for the Ximalaya open SDK's Utils (com.ximalaya.ting.android.opensdk.util), which no registry
 * serves: getContext(), the application the SDK runs in (the door-lock presenters read strings with it). */
package com.ximalaya.ting.android.opensdk.util;

import android.content.Context;

public class Utils {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
