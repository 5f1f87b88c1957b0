/*
 * Defines the speed keys "low" and "high", a display-name list read from a string-array resource
 * when the class loads, and getSpeedName, which maps a key to a localized label. Unknown, null or
 * empty keys give an empty string.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import android.text.TextUtils;

import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;

import java.util.Arrays;
import java.util.List;

public class NewWindSwitchConstraint {

    public static final String SPEED_LOW  = "low" ;
    public static final String SPEED_HIGH  = "high" ;

    private static List<String> speedKeyList = Arrays.asList(
            SPEED_LOW,
            SPEED_HIGH
    );
    /**
     * Runs during static initialization, so AppTrace.getContext() must already return a context;
     * names pair with speedKeyList only by matching index order.
     */
    private static List<String> speedKeyNameList = Arrays.asList(AppTrace.getContext().getResources().getStringArray(R.array.new_wind_switch_speed_key_name));

    public static List<String> getSpeedKeyList() {
        return speedKeyList;
    }

    public static List<String> getSpeedNameList() {
        return speedKeyNameList;
    }

    public static String getSpeedName(String speedKey) {
        String key = "";
        // The guard is needed because a switch on a null String throws NullPointerException.
        if (!TextUtils.isEmpty(speedKey)) {
            switch (speedKey) {
                case SPEED_LOW:
                    key = AppTrace.getContext().getString(R.string.low_wind);
                    break;
                case SPEED_HIGH:
                    key = AppTrace.getContext().getString(R.string.strong_wind);
                    break;
                default:
                    break;
            }
        }
        return key;
    }

}
