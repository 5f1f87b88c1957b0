package com.lorreno.opensdk.data;

/*
 * Stand-in for the camera cloud SDK (com.lorreno.opensdk), which can't be had here: when the
 * current Wi-Fi setup of a camera began. No camera device, stream or camera cloud is available;
 * the stand-in answers so.
 */

public class ConfigData {
    private static final ConfigData INSTANCE = new ConfigData();
    private String beginTime;

    public static ConfigData getInstance() {
        return INSTANCE;
    }

    /**
     * The start of the running setup, "" when none runs.
     */
    public String getBeginTime() {
        return beginTime == null ? "" : beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }
}
