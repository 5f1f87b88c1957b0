/*
 * Maps air-conditioner mode and fan-speed codes to display strings and back, and decides, per
 * device business id, which modes, speeds and controls a screen offers. getModeName and
 * getSpeedName turn a code such as "cold" into a localized string from the app context's
 * resources. getMode and getSpeed reverse that by comparing a shown string against the same
 * resources, so a code survives a trip through the UI. The list and show/enable methods all branch
 * on RoomDevice.getBusiness_id(). Ids 23 and 114 take their options from the device's third-party
 * attribute JSON instead of fixed arrays.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import android.content.res.Resources;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空调约束条件
 */
public class AirConditionConstraint {

    /**
     * 空调模式1/风速2
     */
    public static final int TYPE_MODE = 1;
    public static final int TYPE_SPEED = 2;


    // MGW_MODE:制冷/制热/自动/通风/除湿/睡眠/新风
    public static final String MODE_COLD = "cold";
    public static final String MODE_HEAT = "heat";
    public static final String MODE_AUTO = "auto";
    public static final String MODE_WIND = "wind";
    public static final String MODE_DEHUMIDIFY = "dehumidify";
    public static final String MODE_SLEEP = "sleep";
    public static final String MODE_FRESH = "fresh";
    public static final String MODE_BREATH = "breath";
    //MGW_WIND_SPEED:高/中/低/自动/微风/强劲/超强
    public static final String WIND_HIGH = "high";
    public static final String WIND_NORMAL = "normal";
    public static final String WIND_LOW = "low";
    public static final String WIND_AUTO = "auto";
    public static final String WINND_BREEZE = "breeze";
    public static final String WIND_STRONG = "strong";
    public static final String WIND_SUPER_STRONG = "superstrong";
    public static final String WIND_STOP = "stopwind";    // 停风（天朗）


    /**
     * Compared with RoomDevice.getCategory_sub() in showWindDirectionLeftRight, and only for
     * devices with business id 2.
     */
    private static final int VERTICAL_TYPE_AIR_CONDITIONER_CATEGORY_SUB = 5001;  // 立式空调子产品类别

    ///根据设备类型显示模式名称
    public static String getModeName(int business_id, String mode) {
        // Starts from the default label, so an empty or null mode, or any code not matched below,
        // yields the condition_mode_default string.
        int id = R.string.condition_mode_default;
        if (!TextUtils.isEmpty(mode)) {
            switch (mode) {
                case MODE_COLD:
                    id = R.string.condition_mode_cold;
                    break;
                case MODE_HEAT:
                    id = R.string.condition_mode_heat;
                    break;
                case MODE_AUTO:
                    // Business id 29 shows auto with the default label instead of the auto label.
                    // getMode has no branch for that label and still falls back to MODE_AUTO, so
                    // the code survives the round trip.
                    if (business_id == 29) {
                        id = R.string.condition_mode_default;
                    } else {
                        id = R.string.condition_mode_auto;
                    }
                    break;
                case MODE_WIND:
                    // Id 23 labels wind mode as ventilate and every other id labels it as blowing;
                    // getMode accepts either label as MODE_WIND.
                    if (business_id == 23) {
                        id = R.string.condition_mode_ventilate;
                    } else {
                        id = R.string.condition_mode_blowing;
                    }
                    break;
                case MODE_DEHUMIDIFY:
                    id = R.string.condition_mode_dehumidify;
                    break;
                case MODE_SLEEP:
                    id = R.string.condition_mode_sleep;
                    break;
                case MODE_FRESH:
                    id = R.string.condition_mode_fresh;
                    break;
                case MODE_BREATH:
                    id = R.string.condition_mode_breath;
                    break;
                default:
                    break;
            }
            return AppTrace.getContext().getResources().getString(id);
        }
        return AppTrace.getContext().getResources().getString(id);
    }

    /**
     * Reverse of getModeName: compares the shown label against each localized mode string in turn.
     * modeBeanName must be non-null because equals is called on it. A label that matches nothing,
     * including the default label, returns MODE_AUTO. For example, getMode(getModeName(29,
     * "auto")) gives "auto".
     */
    public static String getMode(String modeBeanName) {
        Resources resources = AppTrace.getContext().getResources();
        if (modeBeanName.equals(resources.getString(R.string.condition_mode_auto))) {
            return MODE_AUTO;
        } else if (modeBeanName.equals(resources.getString(R.string.condition_mode_cold))) {
            return MODE_COLD;
        } else if (modeBeanName.equals(resources.getString(R.string.condition_mode_dehumidify))) {
            return MODE_DEHUMIDIFY;
        } else if (modeBeanName.equals(resources.getString(R.string.condition_mode_heat))) {
            return MODE_HEAT;
        } else if (modeBeanName.equals(resources.getString(R.string.condition_mode_ventilate)) || modeBeanName.equals(resources.getString(R.string.condition_mode_blowing))) {
            return MODE_WIND;
        } else if (modeBeanName.equals(resources.getString(R.string.condition_mode_breath))) {
            return MODE_BREATH;
        } else if (modeBeanName.equals(resources.getString(R.string.condition_mode_sleep))) {
            return MODE_SLEEP;
        } else if (modeBeanName.equals(resources.getString(R.string.condition_mode_fresh))) {
            return MODE_FRESH;
        }
        return MODE_AUTO;
    }

    /**
     * Same scheme as getModeName: an empty, null or unknown speed gives the condition_mode_default
     * string.
     */
    public static String getSpeedName(int business_id, String speed) {
        int id = R.string.condition_mode_default;
        if (!TextUtils.isEmpty(speed)) {
            switch (speed) {
                case WIND_HIGH:
                    id = R.string.condition_speed_high;
                    break;
                case WIND_NORMAL:
                    id = R.string.condition_speed_normal;
                    break;
                case WIND_LOW:
                    id = R.string.condition_speed_low;
                    break;
                case WIND_AUTO:
                    // Auto speed uses the default label, and getSpeed maps that label back to
                    // WIND_AUTO. An unknown code shown with this label therefore also comes back
                    // as auto.
                    id = R.string.condition_mode_default;
                    break;
                case WINND_BREEZE:
                    id = R.string.condition_speed_breeze;
                    break;
                case WIND_STRONG:
                    // Ids 29 and 6 get a separate strong label; getSpeed accepts both strong
                    // labels as WIND_STRONG.
                    if (business_id == 29 || business_id == 6) {
                        id = R.string.condition_speed_syvovio_strong;
                    } else {
                        id = R.string.condition_speed_strong;
                    }
                    break;
                case WIND_SUPER_STRONG:
                    id = R.string.condition_speed_super_strong;
                    break;
                case WIND_STOP:
                    id = R.string.condition_speed_stop;
                    break;
                default:
                    break;
            }
            return AppTrace.getContext().getResources().getString(id);
        }
        return AppTrace.getContext().getResources().getString(id);
    }

    /**
     * Reverse of getSpeedName against the current resources. speedBeanName must be non-null, and
     * an unmatched label returns WIND_AUTO.
     */
    public static String getSpeed(String speedBeanName) {
        Resources resources = AppTrace.getContext().getResources();
        if (speedBeanName.equals(resources.getString(R.string.condition_mode_default))) {
            return WIND_AUTO;
        } else if (speedBeanName.equals(resources.getString(R.string.condition_speed_breeze))) {
            return WINND_BREEZE;
        } else if (speedBeanName.equals(resources.getString(R.string.condition_speed_low))) {
            return WIND_LOW;
        } else if (speedBeanName.equals(resources.getString(R.string.condition_speed_normal))) {
            return WIND_NORMAL;
        } else if (speedBeanName.equals(resources.getString(R.string.condition_speed_high))) {
            return WIND_HIGH;
        } else if (speedBeanName.equals(resources.getString(R.string.condition_speed_strong)) || speedBeanName.equals(resources.getString(R.string.condition_speed_syvovio_strong))) {
            return WIND_STRONG;
        } else if (speedBeanName.equals(resources.getString(R.string.condition_speed_super_strong))) {
            return WIND_SUPER_STRONG;
        } else if (speedBeanName.equals(resources.getString(R.string.condition_speed_stop))) {
            return WIND_STOP;
        }
        return WIND_AUTO;
    }

    /**
     * mode列表
     */
    public static List<String> getModeList(RoomDevice roomDevice) {
        // Builds a new mutable list on each call, so callers may change it. roomDevice must be
        // non-null, because its business id is read at once.
        List<String> modeList = new ArrayList<>();
        int business_id = roomDevice.getBusiness_id();
        switch (business_id) {
            case 0:
            case 42://小空调
                modeList.addAll(Arrays.asList(new String[]{MODE_COLD, MODE_HEAT, MODE_WIND, MODE_DEHUMIDIFY}));
                break;
            case 23:    // 天朗空调
                // Modes come from the keys of selection.mode in the third-party attribute JSON. A
                // JSON that cannot be parsed, or lacks that path, yields an empty list.
                modeList.addAll(getTantronAttributeList("mode", roomDevice.getThirdAttrJson()));
                break;
            case 6:    // 长虹空调
            case 29:  // 高宝广晗空调
                modeList.addAll(Arrays.asList(new String[]{MODE_COLD, MODE_HEAT, MODE_WIND, MODE_DEHUMIDIFY, MODE_AUTO}));
                break;
            case 18:    // 清华小空调
                modeList.addAll(Arrays.asList(new String[]{MODE_COLD, MODE_HEAT, MODE_WIND, MODE_DEHUMIDIFY}));
                break;
            case 114:  // 空气能
                // Id 114 expects a comma-separated "mode" property, so "cold,heat" becomes
                // ["cold", "heat"]. Spaces are kept, so "cold, heat" yields " heat". With no
                // third-party JSON the list stays empty.
                if (!TextUtils.isEmpty(roomDevice.getThirdAttrJson())) {
                    modeList.addAll(Arrays.asList(GsonUtil.getStringProp("mode", roomDevice.getThirdAttrJson()).split(",")));
                }
                break;
            default:
                // For ids not listed above, auto comes third, unlike ids 6 and 29, where it comes
                // last.
                modeList.addAll(Arrays.asList(new String[]{MODE_COLD, MODE_HEAT, MODE_AUTO, MODE_WIND, MODE_DEHUMIDIFY}));
                break;
        }
        return modeList;
    }

    /**
     * 风速列表
     */
    public static List<String> getWindSpeedList(RoomDevice roomDevice) {
        // Mirrors getModeList, reading the "speed" attribute for ids 23 and 114; each call returns
        // a new list.
        List<String> windSpeedList = new ArrayList<>();
        int business_id = roomDevice.getBusiness_id();
        switch (business_id) {
            case 0:
            case 42:    // 小空调
                windSpeedList.addAll(Arrays.asList(new String[]{WIND_LOW, WIND_NORMAL, WIND_HIGH}));
                break;
            case 23:    // 天朗空调
                windSpeedList.addAll(getTantronAttributeList("speed", roomDevice.getThirdAttrJson()));
                break;
            case 6:    // 长虹空调
            case 29:  // 高宝广晗空调
                // Ids 6 and 29 have the only fixed lists that offer breeze and strong.
                windSpeedList.addAll(Arrays.asList(new String[]{WIND_AUTO, WINND_BREEZE, WIND_LOW, WIND_NORMAL, WIND_HIGH, WIND_STRONG}));
                break;
            case 18:    // 清华小空调
                windSpeedList.addAll(Arrays.asList(new String[]{WIND_LOW, WIND_NORMAL, WIND_HIGH}));
                break;
            case 114:  // 空气能
                if (!TextUtils.isEmpty(roomDevice.getThirdAttrJson())) {
                    windSpeedList.addAll(Arrays.asList(GsonUtil.getStringProp("speed", roomDevice.getThirdAttrJson()).split(",")));
                }
                break;
            default:
                windSpeedList.addAll(Arrays.asList(new String[]{WIND_AUTO, WIND_LOW, WIND_NORMAL, WIND_HIGH}));
                break;
        }
        return windSpeedList;
    }

    /**
     * 获取天朗空调的列表
     */
    private static List<String> getTantronAttributeList(String modeName, String jsonStr) {
        // Expects JSON shaped like {"selection": {modeName: {...}}} and returns the keys of the
        // inner object, ignoring their values. For example,
        // {"selection":{"speed":{"low":1,"high":3}}} gives low and high. Every lookup that can
        // throw runs before any key is added, so a JSONException leaves the list empty rather than
        // partly filled.
        List<String> modeList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject selection = jsonObject.getJSONObject("selection");
            JSONObject mode = selection.getJSONObject(modeName);
            Iterator modeIterator = mode.keys();
            while (modeIterator.hasNext()) {
                String key = (String) modeIterator.next();
                modeList.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return modeList;
    }

    /**
     * 是否显示上下风向按钮
     */
    public static boolean showWindDirectionUpDown(RoomDevice roomDevice) {
        int business_id = roomDevice.getBusiness_id();
        // Up/down swing is offered for ids 6, 29, 14 and 2, with no category check.
        return 6 == business_id || 29 == business_id || 14 == business_id || 2 == business_id;
    }

    /**
     * 是否显示左右风向按钮
     */
    public static boolean showWindDirectionLeftRight(RoomDevice roomDevice) {
        int business_id = roomDevice.getBusiness_id();
        // Left/right uses the same ids, but id 2 also needs category_sub 5001. An id-2 unit in any
        // other category therefore shows only up/down.
        return 6 == business_id || 29 == business_id || 14 == business_id ||
                (2 == business_id && roomDevice.getCategory_sub() == VERTICAL_TYPE_AIR_CONDITIONER_CATEGORY_SUB);
    }

    /**
     * 能否调节温度
     */
    public static boolean canAdjustTemperature(int business_id, String mode) {
        // Defaults to adjustable; only wind mode turns it off, plus dehumidify for ids 0 and 42.
        // For example, id 42 in "dehumidify" gives false, while id 25 in "dehumidify" gives true.
        boolean can = true;
        switch (business_id) {
            case 0:
            case 42:    //wind 或者 dehumidify 模式下不变化温度
                if (TextUtils.equals(MODE_WIND, mode) || TextUtils.equals(MODE_DEHUMIDIFY, mode)) {
                    can = false;
                }
                break;
            case 23:   // 天朗空调可以调节温度
                // Id 23 stays adjustable in every mode, including wind.
                can = true;
                break;
            case 25:   //wind 模式下不变化温度
            case 29:
                if (TextUtils.equals(MODE_WIND, mode)) {
                    can = false;
                }
                break;
            default:   //wind 模式下不变化温度
                if (TextUtils.equals(MODE_WIND, mode)) {
                    can = false;
                }
                break;
        }

        return can;
    }

    /**
     * 电辅热是否可设定
     */
    public static boolean enableElectricalHeating(RoomDevice roomDevice) {
        // Reads the mode stored in the device's decoded attributes rather than taking a mode
        // argument. When decoding yields null the result is false.
        boolean enable = false;
        int business_id = roomDevice.getBusiness_id();
        AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
        if (airConditionAttrBean == null) {
            return enable;
        }
        String aMode = airConditionAttrBean.getMode();
        switch (business_id) {
            case 29:
                if (TextUtils.equals(MODE_HEAT, aMode)) {
                    enable = true;
                }
                break;
            case 6:
                // Id 6 also allows auxiliary heating in auto mode, but the overload that takes a
                // mode allows it only in heat. For id 6 in auto, this method returns true while
                // enableElectricalHeating(device, "auto") returns false.
                if (TextUtils.equals(MODE_HEAT, aMode) || TextUtils.equals(MODE_AUTO, aMode)) {
                    enable = true;
                }
                break;
            default:
                break;
        }
        return enable;
    }

    /**
     * 电辅热是否可设定
     */
    public static boolean enableElectricalHeating(RoomDevice roomDevice, String mode) {
        int business_id = roomDevice.getBusiness_id();
        // Checks the given mode rather than the stored one and decodes no attributes; only ids 29
        // and 6 in heat return true.
        return (29 == business_id || 6 == business_id) && TextUtils.equals(MODE_HEAT, mode);
    }

    /**
     * 电辅热是否显示
     */
    public static boolean showElectricalHeating(RoomDevice roomDevice) {
        int business_id = roomDevice.getBusiness_id();
        // Shown for ids 29 and 6 in any mode; whether it may be set is answered separately by
        // enableElectricalHeating.
        return 29 == business_id || 6 == business_id || 6 == business_id;
    }

    /**
     * 是否显示定时开关
     */
    public static boolean showTiming(RoomDevice roomDevice) {
        int business_id = roomDevice.getBusiness_id();
        // Timer controls appear only for ids 42 and 0, the same pair grouped together in
        // getModeList and canAdjustTemperature.
        return 42 == business_id || 0 == business_id;
    }

}
