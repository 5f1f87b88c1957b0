/*
 * Defines smart-bed command keys and values: adjust, light and mode keys, on/off/run/save actions,
 * light-duration presets, mode values and up/down directions. It also holds an ordered mode list,
 * a display-name list read from a string-array resource when the class loads, and getModeName,
 * which maps a mode value to its localized label.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;

import java.util.Arrays;
import java.util.List;

public class SmartBedConstraint {
    public static final String KEY_BACK_ADJUST="back_adjust";//背部调节按钮
    public static final String KEY_LEG_ADJUST="leg_adjust";//腿部调节按钮
    public static final String KEY_LIGHT_MODE="light";//底部灯带切换
    public static final String KEY_SMART_BED_MODE ="mode";//床模式
    public static final String KEY_SMARTBED_MODE_MEMORY1 ="memory1";//记忆模式1
    public static final String KEY_SMARTBED_MODE_MEMORY2 ="memory2";//记忆模式2

    /**
     * SWITCH_ON and SWITCH_OFF have the same values as Constants.ON and Constants.OFF, so strings
     * built from either set compare equal.
     */
    public static final String SWITCH_ON ="on";//开
    public static final String SWITCH_OFF ="off";//关
    public static final String SWITCH_RUN ="run";//运行
    public static final String SWITCH_SAVE ="save";//存储

    public static final String KEY_LIGHT_TIME_HOUR8 ="8H";//预设时长8小时
    public static final String KEY_LIGHT_TIME_HOUR10 ="10H";//预设时长10小时
    public static final String KEY_LIGHT_TIME_MIN10 ="10M";//预设时长10分钟

    public static final String SMARTBED_MODE_TV ="tv";//座椅模式
    public static final String SMARTBED_MODE_LAYFLAT ="lay_flat";//保持平躺模式
    public static final String SMARTBED_MODE_STOPSNORING ="stop_snoring";//防打鼾模式
    public static final String SMARTBED_MODE_ZEROPRESSURE ="zero_pressure";//零压力模式

    public static final String SMARTBED_UP ="up";
    public static final String SMARTBED_DOWN ="down";

    /**
     * This is the order of the modes; modeNameList pairs with it by index, so names only line up
     * if the smart_bed_mode_name array has the same order and length.
     */
    private static List<String> modeList = Arrays.asList(
           SMARTBED_MODE_TV,
            SMARTBED_MODE_LAYFLAT,
            SMARTBED_MODE_STOPSNORING,
            SMARTBED_MODE_ZEROPRESSURE,
            KEY_SMARTBED_MODE_MEMORY1,
            KEY_SMARTBED_MODE_MEMORY2
    );
    /**
     * Runs in the static initializer, so AppTrace.getContext() must already return a context the
     * first time this class is used.
     */
    private static List<String> modeNameList = Arrays.asList(AppTrace.getContext().getResources().getStringArray(R.array.smart_bed_mode_name));

    public static List<String> getModeList() {
        return modeList;
    }

    public static List<String> getModeNameList() {
        return modeNameList;
    }

    public static String getModeName(String modeKey) {
        String key = "";
        // modeKey must not be null, because a switch on a null String throws NullPointerException;
        // an unrecognized key returns an empty string.
        switch (modeKey) {
            case SMARTBED_MODE_TV:
                key = AppTrace.getContext().getString(R.string.tv_seat);
                break;
            case SMARTBED_MODE_LAYFLAT:
                key = AppTrace.getContext().getString(R.string.keep_flat);
                break;
            case SMARTBED_MODE_STOPSNORING:
                key = AppTrace.getContext().getString(R.string.stop_snoring);
                break;
            case SMARTBED_MODE_ZEROPRESSURE:
                key = AppTrace.getContext().getString(R.string.zero_pressure_seat);
                break;
            case KEY_SMARTBED_MODE_MEMORY1:
                key = AppTrace.getContext().getString(R.string.memory1);
                break;
            case KEY_SMARTBED_MODE_MEMORY2:
                key = AppTrace.getContext().getString(R.string.memory2);
                break;

        }
        return key;
    }
}
