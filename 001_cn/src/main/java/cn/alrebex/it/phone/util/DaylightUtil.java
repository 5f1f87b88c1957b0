/*
 * Estimates lighting time from weather: a weather name gives a sunlight ratio, an array of
 * durations gives a total, and the total is scaled by the ratio.
 */
package cn.alrebex.it.phone.util;

import android.text.TextUtils;

public class DaylightUtil {
    final static String WEATHER_NAME = "晴";

    public static float getDaylightRatio(String wname) {
        float ratio = 0;
        if (!TextUtils.isEmpty(wname)) {
            // An exact match gives 1, a name that merely contains the character gives 0.5, and
            // null, empty or other names give 0.
            if (TextUtils.equals(wname, WEATHER_NAME)) {
                ratio = 1;
            } else if (wname.contains(WEATHER_NAME)) {
                ratio = 0.5f;
            }
        }
        return ratio;
    }


    public static long getDaylightTime(long[] dlts) {
        long ret = 0;
        if (dlts == null) {
            return ret;
        }
        for (long t : dlts) {
            ret += t;
        }
        return ret;
    }

    public static long getLightingTime(long day, float ratio) {
        // The cast truncates toward zero, e.g. 1001 * 0.5 = 500.5 becomes 500.
        return (long) (day * ratio);
    }
}
