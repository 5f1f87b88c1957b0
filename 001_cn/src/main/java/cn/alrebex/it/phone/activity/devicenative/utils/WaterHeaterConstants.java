/*
 * Pairs water heater mode ids with localized display names by position. modeList and the
 * water_heater_mode string array are index-aligned, and getModeName finds an id in one list to
 * read the name from the other.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;

import java.util.Arrays;
import java.util.List;

public class WaterHeaterConstants {
    public static List<String> modeList = Arrays.asList("common", "adaptive", "green", "kitchen", "customize1", "customize2", "customize3");
    public static List<String> customizeList = Arrays.asList("customize1", "customize2", "customize3");
    /**
     * Loaded once at class initialization, so AppTrace must already hold a context. The array
     * needs at least as many entries as modeList.
     */
    public static List<String> modeNameList = Arrays.asList(AppTrace.getContext().getResources().getStringArray(R.array.water_heater_mode));

    public static List<String> getModeList() {
        return modeList;
    }

    public static List<String> getModeNameList() {
        return modeNameList;
    }

    public static String getModeName(String uuid) {
        int index = modeList.indexOf(uuid);
        // Unknown or null ids return an empty string.
        if (index == -1) return "";
        return modeNameList.get(index);
    }

    public static List<String> getCustomizeList() {
        return customizeList;
    }

}
