/*
 * Holds the option codes a robot-cleaner screen uses for suction, water tank and mode, alongside
 * display names loaded from string arrays. The name lists are read from the app context's
 * resources once, when the class is first initialized, so that context must exist by then and a
 * later language change is not picked up. The getters hand out the same shared lists every time.
 * Because they come from Arrays.asList they are fixed-size: add or remove throws
 * UnsupportedOperationException, while set changes them for every caller.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;

import java.util.Arrays;
import java.util.List;

/**
 * 扫地机器人
 */

public class CleanerRobotConstants {


    public static final String TYPE_SUCTION = "suction";
    public static final String TYPE_WATER_TANK = "waterTank";
    public static final String TYPE_MODE = "mode";

    /**
     * These fields are public and not final, so other code can replace them, and the getters then
     * return the replacement.
     */
    public static List<String> suctionList = Arrays.asList("sleep", "normal", "high", "max");
    public static List<String> waterTankList = Arrays.asList("low", "normal", "high");
    public static List<String> modeList = Arrays.asList("edge_clean", "design_clean", "mode_normal");

    public static List<String> suctionNameList = Arrays.asList(AppTrace.getContext().getResources().getStringArray(R.array.suction_name));
    public static List<String> waterTankNameList = Arrays.asList(AppTrace.getContext().getResources().getStringArray(R.array.water_tank_name));
    public static List<String> modeNameList = Arrays.asList(AppTrace.getContext().getResources().getStringArray(R.array.mode_name));


    /**
     * 吸力等级
     */
    public static List<String> getSuctionList() {
        return suctionList;
    }

    /**
     * 水箱等级
     */
    public static List<String> getWaterTankList() {
        return waterTankList;
    }

    /**
     * 模式
     */
    public static List<String> getModeList() {
        return modeList;
    }

    /**
     * 吸力等级描述
     */
    public static List<String> getSuctionNameList() {
        return suctionNameList;
    }

    /**
     * 水箱等级描述
     */
    public static List<String> getWaterTankNameList() {
        return waterTankNameList;
    }

    /**
     * 模式描述
     */
    public static List<String> getModeNameList() {
        return modeNameList;
    }

}
