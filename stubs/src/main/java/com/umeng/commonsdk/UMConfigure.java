// Stand-in for the Umeng common SDK (com.umeng.commonsdk.UMConfigure), a vendor service not
// rebuilt here: init records the key and does nothing else.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static boolean sInited;
    private static boolean sLogEnabled;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sInited = context != null && appKey != null;
    }

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }
}
