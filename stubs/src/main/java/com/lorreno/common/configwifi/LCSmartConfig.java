package com.lorreno.common.configwifi;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: the ways Wi-Fi
 * settings are sent to a camera. No camera device, stream or camera cloud is available; the stand-
 * in answers so.
 */

public class LCSmartConfig {
    public enum ConfigType {
        LCConfigWifi_Type_SmartConfig,
        LCConfigWifi_Type_Sound,
        LCConfigWifi_Type_ALL
    }
}
