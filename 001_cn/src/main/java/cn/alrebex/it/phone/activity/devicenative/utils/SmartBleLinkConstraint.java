/*
 * Translates air-conditioner settings between the raw values the device uses (such as "cold" or
 * "high") and the localized labels and icons shown on screen. It also decides, per business id,
 * which modes, fan speeds and controls a device offers. Labels come from the application context
 * held by AppTrace, so every lookup depends on that context being available. getModeName and
 * getSpeedName turn values into labels, and getMode and getSpeed turn labels back into values,
 * falling back to auto when nothing matches. The list and show/enable checks branch on
 * RoomDevice.getBusiness_id(); business id 23 reads its options from the device's third-party
 * attribute JSON instead of using fixed arrays.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartBleLinkConstraint {
    /**
     * Compared against the switch, lowtemp-protect and wind status strings in SmartBleLinkUtil,
     * where matching is exact and case-sensitive.
     */
    public static final String SWITCH_ON = "on";
    public static final String SWITCH_OFF = "off";
    public static final String CODE_TEMP_COOL = "temp_cool";
    public static final String CODE_TEMP_HEAT = "temp_heat";
    public static final String CODE_LOWTEMP_PROTECT = "lowtemp_protect";

    public static final String WIND_HIGH = "high";      //高
    public static final String WIND_NORMAL = "normal";      //中
    public static final String WIND_LOW = "low";       //低
    /**
     * Has the same text as MODE_AUTO, so a bare "auto" does not tell a speed from a mode; the
     * caller must know which attribute it came from.
     */
    public static final String WIND_AUTO = "auto";      //自动
    public static final String WIND_STOP = "stopwind";   //暂停
    public static final String WIND_STRONG = "strong";      //强劲
    public static final String WIND_SUPER_STRONG = "superstrong";//超强劲

    public static final String WINND_BREEZE = "breeze";    //微风

    public static final String MODE_HEAT = "heat";     //制热
    public static final String MODE_COLD = "cold";     //制冷
    public static final String MODE_FRESH = "fresh";    //新风
    public static final String MODE_AUTO = "auto";    //自动
    public static final String MODE_SLEEP = "sleep";//舒眠
    public static final String MODE_WIND = "wind";  //送风
    public static final String MODE_BREATH = "breath";//呼吸灯
    public static final String MODE_DEHUMIDIFY = "dehumidify";//除湿
    public static final String MODE_UNDERFLOOR = "underfloor";//地暖
    public static final String MODE_UNDERFLOOR_HEAT = "underfloorheat";//双供热

    public static final int TYPE_MODE = 1;
    public static final int TYPE_SPEED = 2;

    /**
     * Matched against getCategory_sub() in showWindDirectionLeftRight; SmartBleLinkUtil.getType
     * compares the same number against type_id in the third-party JSON.
     */
    private static final int VERTICAL_TYPE_AIR_CONDITIONER_CATEGORY_SUB = 5001;//空调立式产品

    /**
     * 根据模式名称获取模式
     */
    public static String getMode(String modeName) {
        // Labels are checked in order and the first match wins, so if two resources held the same
        // text the earlier branch would decide. modeName must not be null, since equals is called
        // on it.
        String mode;
        if (modeName.equals(getResString(R.string.condition_mode_auto))) {
            mode = MODE_AUTO;
        } else if (modeName.equals(getResString(R.string.condition_mode_cold))) {
            mode = MODE_COLD;
        } else if (modeName.equals(getResString(R.string.condition_mode_dehumidify))) {
            mode = MODE_DEHUMIDIFY;
        } else if (modeName.equals(getResString(R.string.condition_mode_ventilate)) || modeName.equals(getResString(R.string.condition_mode_blowing))) {
            mode = MODE_WIND;
        } else if (modeName.equals(getResString(R.string.condition_mode_breath))) {
            mode = MODE_BREATH;
        } else if (modeName.equals(getResString(R.string.condition_mode_sleep))) {
            mode = MODE_SLEEP;
        } else if (modeName.equals(getResString(R.string.condition_mode_fresh))) {
            mode = MODE_FRESH;
        } else if (modeName.equals(getResString(R.string.smartblelink_mode_cool))) {
            mode = MODE_COLD;
        } else if (modeName.equals(getResString(R.string.smartblelink_mode_heat))) {
            mode = MODE_HEAT;
        } else if (modeName.equals(getResString(R.string.smartblelink_mode_wind))) {
            mode = MODE_WIND;
        } else if (modeName.equals(getResString(R.string.smartblelink_mode_underfloor))) {
            mode = MODE_UNDERFLOOR;
        } else if (modeName.equals(getResString(R.string.smartblelink_lowtemp_protect))) {
            mode = MODE_UNDERFLOOR_HEAT;
        } else {
            // Any unmatched label becomes auto. Example: getModeName(29, "auto") returns the
            // condition_mode_default label, which no branch here matches unless its text equals a
            // listed label, so the result comes back as "auto".
            mode = MODE_AUTO;
        }
        return mode;
    }

    /**
     * Depends on AppTrace.getContext() returning a context; no Activity is needed.
     */
    private static String getResString(int resId) {
        return AppTrace.getContext().getResources().getString(resId);
    }

    public static String getModeName(int businessId, String mode) {
        String modeName;
        // Null and empty mode both give the default label, the same one used for unknown values.
        if (TextUtils.isEmpty(mode)) {
            modeName = AppTrace.getContext().getResources().getString(R.string.condition_mode_default);
        } else {
            switch (mode) {
                case MODE_AUTO:
                    /**
                     * 自动和默认合成 默认
                     */
                    if (businessId == 29) {
                        // Only business id 29 merges auto into the default label; every other id
                        // shows the auto label.
                        modeName = AppTrace.getContext().getResources().getString(R.string.condition_mode_default);
                    } else {
                        modeName = AppTrace.getContext().getResources().getString(R.string.condition_mode_auto);
                    }
                    break;
                case MODE_COLD:
                    // Cold uses the smartblelink label, not condition_mode_cold, although getMode
                    // accepts both.
                    modeName = AppTrace.getContext().getResources().getString(R.string.smartblelink_mode_cool);
                    break;
                case MODE_DEHUMIDIFY:
                    modeName = AppTrace.getContext().getResources().getString(R.string.condition_mode_dehumidify);
                    break;
                case MODE_WIND:
                    modeName = AppTrace.getContext().getResources().getString(R.string.smartblelink_mode_wind);
                    break;
                case MODE_BREATH:
                    modeName = AppTrace.getContext().getResources().getString(R.string.condition_mode_breath);
                    break;
                case MODE_SLEEP:
                    modeName = AppTrace.getContext().getResources().getString(R.string.condition_mode_sleep);
                    break;
                case MODE_FRESH:
                    modeName = AppTrace.getContext().getResources().getString(R.string.condition_mode_fresh);
                    break;
                case MODE_HEAT:
                    modeName = AppTrace.getContext().getResources().getString(R.string.smartblelink_mode_heat);
                    break;
                case MODE_UNDERFLOOR:
                    modeName = AppTrace.getContext().getResources().getString(R.string.smartblelink_mode_underfloor);
                    break;
                case MODE_UNDERFLOOR_HEAT:
                    modeName = AppTrace.getContext().getResources().getString(R.string.smartblelink_mode_underfloorheat);
                    break;
                default:
                    modeName = AppTrace.getContext().getResources().getString(R.string.condition_mode_default);
                    break;
            }
        }
        return modeName;
    }

    public static Drawable getModeIc(String mode) {
        Drawable modeIc;
        // Only cold, heat, wind, underfloor and underfloor-heat have their own icons. Empty, null
        // and every other mode, including auto and dehumidify, show the cold icon.
        if (TextUtils.isEmpty(mode)) {
            modeIc = AppTrace.getContext().getResources().getDrawable(R.drawable.smartblelink_mood_cold_s);
        } else {
            switch (mode) {
                case MODE_COLD:
                    modeIc = AppTrace.getContext().getResources().getDrawable(R.drawable.smartblelink_mood_cold_s);
                    break;

                case MODE_HEAT:
                    modeIc = AppTrace.getContext().getResources().getDrawable(R.drawable.smartblelink_mood_warm_s);
                    break;

                case MODE_WIND:
                    modeIc = AppTrace.getContext().getResources().getDrawable(R.drawable.smartblelink_mood_wind_s);
                    break;

                case MODE_UNDERFLOOR:
                    modeIc = AppTrace.getContext().getResources().getDrawable(R.drawable.smartblelink_mood_dinuan_s);
                    break;

                case MODE_UNDERFLOOR_HEAT:
                    modeIc = AppTrace.getContext().getResources().getDrawable(R.drawable.smartblelink_mood_sure_s);
                    break;

                default:
                    modeIc = AppTrace.getContext().getResources().getDrawable(R.drawable.smartblelink_mood_cold_s);
                    break;
            }
        }
        return modeIc;
    }


    /**
     * 获取风速名称
     */
    public static String getSpeedName(int businessId, String speed) {
        String speedName;
        if (TextUtils.isEmpty(speed)) {
            speedName = AppTrace.getContext().getResources().getString(R.string.condition_mode_default);
        } else {
            switch (speed) {
                // Auto speed gets the same default text as an empty or unknown speed, and getSpeed
                // maps that text back to WIND_AUTO.
                case WIND_AUTO:
                    speedName = AppTrace.getContext().getResources().getString(R.string.condition_mode_default);
                    break;
                case WIND_SUPER_STRONG:
                    speedName = AppTrace.getContext().getResources().getString(R.string.condition_speed_super_strong);
                    break;
                case WINND_BREEZE:
                    speedName = AppTrace.getContext().getResources().getString(R.string.condition_speed_breeze);
                    break;
                case WIND_STOP:
                    speedName = AppTrace.getContext().getResources().getString(R.string.condition_speed_stop);
                    break;
                case WIND_STRONG:
                    // Business ids 29 and 6 use a separate label for strong.
                    if (businessId == 29 || businessId == 6) {
                        speedName = AppTrace.getContext().getResources().getString(R.string.condition_speed_syvovio_strong);
                    } else {
                        speedName = AppTrace.getContext().getResources().getString(R.string.condition_speed_strong);
                    }
                    break;
                case WIND_HIGH:
                    speedName = AppTrace.getContext().getResources().getString(R.string.condition_speed_high);
                    break;
                case WIND_NORMAL:
                    speedName = AppTrace.getContext().getResources().getString(R.string.condition_speed_normal);
                    break;
                case WIND_LOW:
                    speedName = AppTrace.getContext().getResources().getString(R.string.condition_speed_low);
                    break;
                default:
                    speedName = AppTrace.getContext().getResources().getString(R.string.condition_mode_default);
                    break;
            }
        }
        return speedName;
    }

    /**
     * 根据风速名称获取风速
     */
    public static String getSpeed(String speedName) {
        String speed;

        // The first match wins and anything unmatched becomes WIND_AUTO. speedName must not be
        // null, since equals is called on it.
        if (speedName.equals(getResString(R.string.condition_mode_default))) {
            speed = WIND_AUTO;
        } else if (speedName.equals(getResString(R.string.condition_speed_breeze))) {
            speed = WINND_BREEZE;
        } else if (speedName.equals(getResString(R.string.condition_speed_low))) {
            speed = WIND_LOW;
        } else if (speedName.equals(getResString(R.string.condition_speed_normal))) {
            speed = WIND_NORMAL;
        } else if (speedName.equals(getResString(R.string.condition_speed_high))) {
            speed = WIND_HIGH;
        } else if (speedName.equals(getResString(R.string.condition_speed_strong))) {
            speed = WIND_STRONG;
        } else if (speedName.equals(getResString(R.string.condition_speed_super_strong))) {
            speed = WIND_SUPER_STRONG;
        } else if (speedName.equals(getResString(R.string.condition_speed_stop))) {
            speed = WIND_STOP;
        } else {
            speed = WIND_AUTO;
        }
        return speed;
    }

    /**
     * 获取模式列表
     */
    public static List<String> getModeList(RoomDevice roomDevice) {
        // A fresh list is built on every call, so callers may change it. Array order is the order
        // options are offered: the default branch places auto third, while ids 6 and 29 put it
        // last.
        List<String> modeList = new ArrayList<>();
        switch (roomDevice.getBusiness_id()) {
            case 6:
            case 29: {
                String[] tempModeList = new String[]{MODE_COLD, MODE_HEAT, MODE_WIND, MODE_DEHUMIDIFY, MODE_AUTO};
                modeList.addAll(Arrays.asList(tempModeList));
            }
            break;
            case 0:
            case 42:
            case 18: {
                String[] tempModeList = new String[]{MODE_COLD, MODE_HEAT, MODE_WIND, MODE_DEHUMIDIFY};
                modeList.addAll(Arrays.asList(tempModeList));
            }
            break;
            case 114: {
                String[] tempModeList = new String[]{MODE_COLD, MODE_HEAT, MODE_WIND, MODE_UNDERFLOOR, MODE_UNDERFLOOR_HEAT};
                modeList.addAll(Arrays.asList(tempModeList));
            }
            break;
            case 23:
                // Business id 23 takes its modes from the keys of selection.mode in the
                // third-party attribute JSON; a parse failure yields an empty list.
                modeList.addAll(getTantronAttributeList("mode", roomDevice.getThirdAttrJson()));
                break;
            default: {
                String[] tempModeList = new String[]{MODE_COLD, MODE_HEAT, MODE_AUTO, MODE_WIND, MODE_DEHUMIDIFY};
                modeList.addAll(Arrays.asList(tempModeList));
            }
            break;
        }
        return modeList;
    }

    /**
     * 获取风速列表
     */
    public static List<String> getWindSpeedList(RoomDevice roomDevice) {
        List<String> windSpeedList = new ArrayList<>();
        switch (roomDevice.getBusiness_id()) {
            case 6:
            case 29: {
                String[] tempModeList = new String[]{WIND_AUTO, WINND_BREEZE, WIND_LOW, WIND_NORMAL, WIND_HIGH, WIND_STRONG};
                windSpeedList.addAll(Arrays.asList(tempModeList));
            }
            break;
            case 0:
            case 42:
            case 18: {
                // Ids 0, 42 and 18 offer no auto speed.
                String[] tempModeList = new String[]{WIND_LOW, WIND_NORMAL, WIND_HIGH};
                windSpeedList.addAll(Arrays.asList(tempModeList));
            }
            break;
            case 114: {
                String[] tempModeList = new String[]{WIND_AUTO, WIND_LOW, WIND_NORMAL, WIND_HIGH};
                windSpeedList.addAll(Arrays.asList(tempModeList));
            }
            break;
            case 23:
                // Business id 23 takes its speeds from the keys of selection.speed in the
                // third-party JSON.
                windSpeedList.addAll(getTantronAttributeList("speed", roomDevice.getThirdAttrJson()));
                break;
            default: {
                String[] tempModeList = new String[]{WIND_AUTO, WIND_LOW, WIND_NORMAL, WIND_HIGH};
                windSpeedList.addAll(Arrays.asList(tempModeList));
            }
            break;
        }
        return windSpeedList;
    }

    /**
     * Returns the keys, not the values, of selection.<key>. Example:
     * {"selection":{"mode":{"cold":1,"heat":2}}} with key "mode" gives a list holding cold and
     * heat. Every call that can throw runs before the loop adds anything, so on a JSONException
     * the list comes back empty.
     */
    private static List<String> getTantronAttributeList(String key, String attr) {
        List<String> modeList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(attr);
            JSONObject selection = jsonObject.getJSONObject("selection");
            JSONObject object = selection.getJSONObject(key);
            Iterator<String> stringIterator = object.keys();
            while (stringIterator.hasNext()) {
                modeList.add(stringIterator.next());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modeList;
    }

    /**
     * 显示上下风向
     * true 显示
     */
    public static boolean showWindDirectionUpDown(RoomDevice roomDevice) {
        int businessId = roomDevice.getBusiness_id();
        // Up-down swing is shown for business ids 6, 29, 14 and 2.
        return 6 == businessId || 29 == businessId || 14 == businessId || 2 == businessId;
    }

    /**
     * 显示左右风向
     * true 显示
     */
    public static boolean showWindDirectionLeftRight(RoomDevice roomDevice) {
        int businessId = roomDevice.getBusiness_id();
        // Uses the same ids as up-down, except that id 2 qualifies only when its category_sub is
        // 5001.
        return 6 == businessId || 29 == businessId || 14 == businessId || (2 == businessId && roomDevice.getCategory_sub() == VERTICAL_TYPE_AIR_CONDITIONER_CATEGORY_SUB);
    }

    public static boolean canAdjustTemperature(int businessId, String mode) {

        // Returns false only when the mode blocks temperature changes. Ids 25 and 29 and all
        // unlisted ids block them in wind mode, ids 0 and 42 also block them in dehumidify mode,
        // and id 23 never does. TextUtils.equals accepts null, so a null mode returns true.
        switch (businessId) {
            case 25:
            case 29: {
                if (TextUtils.equals(MODE_WIND, mode)) {
                    return false;
                }
            }
            break;
            case 0:
            case 42: {
                if (TextUtils.equals(MODE_WIND, mode) || TextUtils.equals(MODE_DEHUMIDIFY, mode)) {
                    return false;
                }
            }
            break;
            case 23:
                break;
            default:
                if (TextUtils.equals(MODE_WIND, mode)) {
                    return false;
                }
                break;
        }

        return true;
    }

    /**
     * 开启电辅热
     * true: 开启  false: 不开启
     */
    public static boolean enableElectricalHeating(RoomDevice roomDevice) {
        boolean enableElectricalHeating = false;
        int businessId = roomDevice.getBusiness_id();
        // Reads the current mode from the attributes decoded as AirConditionAttrBean, not as
        // SmartBleLinkAttrBean the way SmartBleLinkUtil does.
        String mode = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class).getMode();
        switch (businessId) {
            case 6: {
                // Id 6 allows auxiliary heating in heat or auto mode, id 29 only in heat, and
                // every other id never.
                if (TextUtils.equals(MODE_HEAT, mode) || TextUtils.equals(MODE_AUTO, mode)) {
                    enableElectricalHeating = true;
                }
            }
            break;
            case 29: {
                if (TextUtils.equals(MODE_HEAT, mode)) {
                    enableElectricalHeating = true;
                }
            }
            break;
            default:
                break;
        }
        return enableElectricalHeating;
    }


    /**
     * 设置电辅热 或者暖风时
     * 开启电辅热
     * true: 开启  false: 不开启
     */
    public static boolean enableElectricalHeating(RoomDevice roomDevice, String mode) {
        // Uses the mode passed in rather than the device's stored one. Unlike the one-argument
        // overload, id 6 returns false for auto here.
        int businessId = roomDevice.getBusiness_id();
        return (29 == businessId || 6 == businessId) && TextUtils.equals(MODE_HEAT, mode);
    }

    /**
     * 电辅热 按键显示
     * true: 展示  false: 不展示
     */
    public static boolean showElectricalHeating(RoomDevice roomDevice) {
        int businessId = roomDevice.getBusiness_id();
        // True only for business ids 6 and 29.
        return 6 == businessId || 29 == businessId || 6 == businessId;
    }


    /**
     * 定时
     * true: 展示  false: 不展示
     */
    public static boolean showTiming(RoomDevice roomDevice) {
        int businessId = roomDevice.getBusiness_id();
        // Timing is shown only for business ids 42 and 0.
        return 42 == businessId || 0 == businessId;
    }

}
