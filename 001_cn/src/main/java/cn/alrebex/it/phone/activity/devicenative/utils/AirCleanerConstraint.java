/*
 * Collects the fresh-air device's command keys, mode and fan-speed keys, and turns keys and
 * numeric readings into localized display strings. The key lists are fixed in code, while the
 * matching name lists are loaded from string-array resources during static initialization, so
 * AppTrace must already hold a context when the class is first used. Two mode sets exist,
 * manual/sleep/auto and the 2.0 auto/strong/sleep, and getModeName covers all four keys. Lookups
 * for an unknown key return an empty string.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;

import java.util.Arrays;
import java.util.List;

/**
 *
 * @description 新风设备常量
 */
public class AirCleanerConstraint {

    public static final String SWITCH = "switch";
    public static final String NEGATIVE_SWITCH_STATUS = "negative_switch_status";
    public static final String LIGHT = "light";
    public static final String CONTROL = "control";
    public static final String MODE_AUTO = "auto";
    public static final String MODE_MANUAL = "manual";
    /**
     * Shares the value "sleep" with VOLUME_SLEEP, so the same key means sleep mode or mute speed
     * depending on which lookup receives it.
     */
    public static final String MODE_SLEEP = "sleep";
    //以下为新风2.0模式
    public static final String MODE_STRONG = "strong";
    public static final String SPEED = "speed";
    public static final String UV = "uv";
    //优
    public static final String QUALITY_EXCELLENT = "excellent";
    //良
    public static final String QUALITY_GOOD = "good";
    //中
    public static final String QUALITY_MODERATE = "moderate";
    //差
    public static final String QUALITY_BAD = "bad";
    //静音
    public static final String VOLUME_SLEEP = "sleep";
    //低速
    public static final String VOLUME_LOW = "low";
    //中速
    public static final String VOLUME_MIDDLE = "middle";
    //高速
    public static final String VOLUME_HIGH = "high";
    /**
     * 风速
     */
    private static List<String> speedKeyList = Arrays.asList(VOLUME_SLEEP, VOLUME_LOW, VOLUME_MIDDLE, VOLUME_HIGH);
    /**
     * Runs once at class load; a key list and its name list line up by index only if the resource
     * array is ordered the same way as the keys.
     */
    private static List<String> speedKeyNameList = Arrays.asList(AppTrace.getContext().getResources().getStringArray(R.array.speed_key_name));
    /**
     * 模式
     */
    private static List<String> modeList = Arrays.asList(MODE_MANUAL, MODE_SLEEP, MODE_AUTO);
    private static List<String> modeNameList = Arrays.asList(AppTrace.getContext().getResources().getStringArray(R.array.air_clean_mode_name));

    /**
     * 新风2.0 mode
     */
    private static List<String> modeList2 = Arrays.asList(MODE_AUTO, MODE_STRONG, MODE_SLEEP);
    /**
     * 新风2.0 mode name
     */
    private static List<String> modeNameList2 = Arrays.asList(AppTrace.getContext().getResources().getStringArray(R.array.air_clean_mode_name2));

    /**
     * Returns the shared Arrays.asList instance: callers cannot add or remove entries, but a set
     * call would change the list for every later caller.
     */
    public static List<String> getSpeedKeyList() {
        return speedKeyList;
    }

    public static List<String> getSpeedNameList() {
        return speedKeyNameList;
    }

    public static List<String> getModeList() {
        return modeList;
    }

    public static List<String> getModeList2() {
        return modeList2;
    }

    public static List<String> getModeNameList() {
        return modeNameList;
    }

    public static List<String> getModeNameList2() {
        return modeNameList2;
    }

    /**
     * An unmatched key leaves the empty string, and a null key makes the string switch throw
     * NullPointerException.
     */
    public static String getAirQuality(String quality) {
        String value = "";
        switch (quality) {
            case QUALITY_BAD:
                //差
                value = AppTrace.getContext().getString(R.string.heavy_pollution);
                break;
            case QUALITY_MODERATE:
                //中
                value = AppTrace.getContext().getString(R.string.light_pollution);
                break;
            case QUALITY_GOOD:
                //良
                value = AppTrace.getContext().getString(R.string.good);
                break;
            case QUALITY_EXCELLENT:
                //优
                value = AppTrace.getContext().getString(R.string.excellent);
                break;
        }
        return value;
    }

    public static String getAirQuality(int quality) {
        String value;
        // Bands by lower bound: 60 and up is heavy pollution, 40 to 59 light, 20 to 39 good, and
        // anything under 20, negatives included, excellent; for example 45 fails the first test
        // and passes the second.
        if (quality >= 60) {
            //差
            value = AppTrace.getContext().getString(R.string.heavy_pollution);
        } else if (quality >= 40) {
            //中
            value = AppTrace.getContext().getString(R.string.light_pollution);
        } else if (quality >= 20) {
            //良
            value = AppTrace.getContext().getString(R.string.good);
        } else {
            //优
            value = AppTrace.getContext().getString(R.string.excellent);
        }
        return value;
    }

    /**
     * 新风2.0空气质量数据
     * @param quality
     * @return
     */
    public static String getAirQuality2(int quality) {
        String value;
        // Strict greater-than bounds put each edge in the better band: 116 reads as serious poor,
        // 115 as a little poor, 75 as so-so and 35 as good.
        if(quality >  115){
            //差
            value = AppTrace .getContext().getString(R.string.serious_poor);
        }else if (quality >  75){
            //较差
            value = AppTrace .getContext().getString(R.string.serious_a_litter_poor);
        }else if (quality >  35){
            //一般
            value = AppTrace .getContext().getString(R.string.serious_so_so);
        }else {
            //良好
            value = AppTrace .getContext().getString(R.string.serious_good);
        }
        return value;
    }

    public static String getModeName(String mode) {
       //模式
        String modeStr =  "";
        // MODE_STRONG appears only in modeList2, but this switch names it too, so one lookup
        // serves both mode sets; a null mode throws.
        switch (mode){
            case MODE_AUTO:
                //自动模式
                modeStr = AppTrace.getContext().getString(R.string.mode_auto);
                break;
            case MODE_MANUAL:
                //手动模式
                modeStr = AppTrace.getContext().getString(R.string.mode_manual);
                break;
            case MODE_SLEEP:
                //睡眠模式
                modeStr = AppTrace.getContext().getString(R.string.mode_sleep);
                break;
            case MODE_STRONG:
                //强劲模式
                modeStr = AppTrace.getContext().getString(R.string.mode_strong);
                break;
        }
        return modeStr;
    }

    public static String getSpeedName(String speed) {
        //风量
        String speedStr =  "";
        // VOLUME_MIDDLE maps to the volume_in string and VOLUME_SLEEP to volume_mute, so the
        // resource names differ from the key names here.
        switch (speed){
            case VOLUME_HIGH:
                //高速
                speedStr = AppTrace.getContext().getString(R.string.volume_high);
                break;
            case VOLUME_LOW:
                //低速
                speedStr = AppTrace.getContext().getString(R.string.volume_low);
                break;
            case VOLUME_MIDDLE:
                //中速
                speedStr = AppTrace.getContext().getString(R.string.volume_in);
                break;
            case VOLUME_SLEEP:
                //静音
                speedStr = AppTrace.getContext().getString(R.string.volume_mute);
                break;
        }
        return speedStr;
    }
}
