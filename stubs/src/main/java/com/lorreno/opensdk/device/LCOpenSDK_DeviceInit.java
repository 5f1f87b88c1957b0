package com.lorreno.opensdk.device;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the LAN search
 * for a camera being set up: no camera answers, so the search waits for its time and finds none.
 * No camera device, stream or camera cloud is available; the stand-in answers so.
 */

import com.lorreno.opensdk.media.DeviceInitInfo;

public class LCOpenSDK_DeviceInit {
    private static final LCOpenSDK_DeviceInit INSTANCE = new LCOpenSDK_DeviceInit();

    public static LCOpenSDK_DeviceInit getInstance() {
        return INSTANCE;
    }

    /**
     * Searches for the camera sn for up to timeout ms; status -1 when none answered.
     */
    public DeviceInitInfo searchDeviceInitInfo(String sn, int timeout) {
        DeviceInitInfo info = new DeviceInitInfo();
        try {
            Thread.sleep(Math.min(Math.max(timeout, 0), 1000));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return info;
    }
}
