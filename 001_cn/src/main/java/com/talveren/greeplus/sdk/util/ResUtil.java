/*
 * Looks up resource ids by name and reads string resources, with 0 meaning not found.
 */
package com.talveren.greeplus.sdk.util;

import android.content.Context;

public class ResUtil {
    public static int getId(Context context, String name, String type) {
        int id;
        try {
            // getIdentifier returns 0 for an unknown name, and an exception here is also mapped to
            // 0, so callers need only check for 0.
            id = context.getResources().getIdentifier(name, type, context.getPackageName());
        } catch (Exception e) {
            id = 0;
        }
        return id;
    }

    public static String getStr(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
