package com.lorreno.opensdk.configwifi;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: sending the
 * Wi-Fi settings to a camera over the air; it records when setup began and sends to no camera. No
 * camera device, stream or camera cloud is available; the stand-in answers so.
 */

import com.lorreno.common.configwifi.LCSmartConfig;
import com.lorreno.opensdk.data.ConfigData;

public class LCOpenSDK_ConfigWifi {

    public static int configWifiStart(String sn, String ssid, String pwd, String encryption,
                                      LCSmartConfig.ConfigType type, boolean isSC, int frequency, int fskMode) {
        ConfigData.getInstance().setBeginTime(String.valueOf(System.currentTimeMillis()));
        return 0;
    }

    public static int configWifiStop() {
        ConfigData.getInstance().setBeginTime(null);
        return 0;
    }
}
