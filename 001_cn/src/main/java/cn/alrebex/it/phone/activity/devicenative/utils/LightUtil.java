package cn.alrebex.it.phone.activity.devicenative.utils;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

/**
 * The light-strip card's conversions between the percent it shows and the device's values, on top of
 * hdhome's LightUtil (whose ranges the strip panel uses).
 */
public class LightUtil extends cn.alrebex.it.hdhome.base.deviceutils.LightUtil {

    public static boolean isPakLightStrip(RoomDevice roomDevice) {
        return isPakLight(roomDevice);
    }

    /** percent 0..100 to the colour temperature TEMP_MIN..TEMP_MAX */
    public static int colorTemperature(int percent) {
        return progressToTemp(percent, null);
    }

    /** the colour temperature to percent 0..100 */
    public static int getTemperatureProgress(int temperature) {
        return tempToProgress(temperature, null);
    }

    /** percent 0..100 to the level: 0..254 for Pak strips, 8..254 for the others */
    public static int colorBrightness(int percent, boolean isPak) {
        return isPak ? Math.round(percent * 254 / 100F) : Math.round(percent * (254 - 8) / 100F) + 8;
    }
}
