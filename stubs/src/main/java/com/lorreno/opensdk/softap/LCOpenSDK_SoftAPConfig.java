package com.lorreno.opensdk.softap;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: setting up a
 * camera through its own hotspot: no camera hotspot answers, so the handler gets the final message
 * (what Integer.MAX_VALUE) with a failure (arg1 -1). No camera device, stream or camera cloud is
 * available; the stand-in answers so.
 */

import android.os.Handler;
import android.os.Message;

import com.lorreno.opensdk.data.ConfigData;

public class LCOpenSDK_SoftAPConfig {

    public static void startSoftAPConfig(String ssid, String pwd, String sn, String sc, boolean isSC,
                                         Handler handler, int timeout) {
        ConfigData.getInstance().setBeginTime(String.valueOf(System.currentTimeMillis()));
        if (handler != null) {
            Message msg = handler.obtainMessage(Integer.MAX_VALUE, -1, 0, "no camera hotspot answered");
            handler.sendMessage(msg);
        }
    }

    public static void cancel() {
        ConfigData.getInstance().setBeginTime(null);
    }
}
