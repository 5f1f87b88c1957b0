/*
 * Maps a numeric weather condition id to the name of a weather icon drawable, picking night
 * variants for clear and cloudy ids from the current hour and minute.
 */
package cn.alrebex.it.phone.util;

import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.time.TimeUtils;

public class HomeWeatherUtil {

    public static String getWeatherIcon(String weatherConditionId) {
        String weatherIconIdName = "ic_weather_icn_sunny";
        // Null or empty input returns null rather than the sunny default.
        if (TextUtils.isEmpty(weatherConditionId)) {
            weatherIconIdName = null;
        } else {
            int h = TimeUtils.getCurrentHour();
            int m = TimeUtils.getCurrentMinute();
            boolean isNight = isNight(h, m);
            // The id is trimmed before parsing; non-numeric text throws NumberFormatException,
            // which is not caught here.
            int weatherId = Integer.parseInt(weatherConditionId.trim());
            // Ranges are tested in order and the first match wins; ids in no range, e.g. 0 or 95,
            // keep the daytime sunny default even at night.
            if (weatherId >= 1 && weatherId <= 7) { //晴
                // Only the clear and cloudy groups have night variants; every other group uses the
                // same icon day and night.
                weatherIconIdName = isNight ? "ic_weather_icn_sunnynight" : "ic_weather_icn_sunny";
            } else if (weatherId >= 8 && weatherId <= 12 || weatherId >= 80 && weatherId <= 82) { //云
                weatherIconIdName = isNight ? "ic_weather_icn_cloudynight" : "ic_weather_icn_cloudy";
            } else if (weatherId >= 13 && weatherId <= 14 || weatherId == 36 || weatherId == 85) { //阴
                weatherIconIdName = "ic_weather_icn_mostlycloudy";
            } else if (weatherId >= 15 && weatherId <= 23 || weatherId >= 37 && weatherId <= 45 || weatherId >= 86 && weatherId <= 90) { //雷阵雨
                weatherIconIdName = "ic_weather_icn_thunder";
            } else if (weatherId >= 24 && weatherId <= 25 || weatherId >= 46 && weatherId <= 50 || weatherId >= 58 && weatherId <= 61 || weatherId >= 71 && weatherId <= 73 || weatherId == 94) { //雪
                weatherIconIdName = "ic_weather_icn_snow";
            } else if (weatherId >= 26 && weatherId <= 28 || weatherId >= 83 && weatherId <= 84) { //风
                weatherIconIdName = "ic_weather_icn_wind";
            } else if (weatherId >= 29 && weatherId <= 35 || weatherId == 79) { //雾
                weatherIconIdName = "ic_weather_icn_smog";
            } else if (weatherId >= 51 && weatherId <= 52 || weatherId >= 64 && weatherId <= 67 || weatherId == 78 || weatherId == 91) { //雨
                weatherIconIdName = "ic_weather_icn_rainy";
            } else if (weatherId >= 53 && weatherId <= 57 || weatherId >= 68 && weatherId <= 70 || weatherId >= 92 && weatherId <= 93) { //暴雨
                weatherIconIdName = "ic_weather_icn_heavyrain";
            } else if (weatherId >= 62 && weatherId <= 63 || weatherId >= 74 && weatherId <= 77) { //大雪
                weatherIconIdName = "ic_weather_icn_heavysnow";
            }
        }
        return weatherIconIdName;
    }

    /**
     * 是否是夜晚
     *
     * @param hour   hour
     * @param minute minute
     * @return true if night.
     */
    private static boolean isNight(int hour, int minute) {
        // Night covers 00:00 to 05:59, 18:00 to 23:59 and exactly 06:00, so 06:01 and 17:59 both
        // count as day.
        return (hour >= 0 && hour < 6) || (hour >= 18 && hour <= 23) || (hour == 6 && minute == 0);
    }
}
