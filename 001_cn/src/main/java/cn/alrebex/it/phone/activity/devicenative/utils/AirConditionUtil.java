/*
 * Reads single air-conditioner states from a RoomDevice by decoding its attribute JSON into an
 * AirConditionAttrBean, and works out the settable temperature range from the business id. Each
 * state getter first calls isValidRoomDevice, which requires a non-null device, non-empty
 * attribute JSON, and a decoded bean whose switch, mode and speed are all non-empty. If any of
 * these is missing, it logs which one and the getter returns its fallback: auto mode, auto speed,
 * false or 0. The min/max temperature methods and getType read the third-party or plain attribute
 * JSON directly. isFastClick keeps one static timestamp shared by all callers in the process.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.AirConditionAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: 空气调节设备工具类
 */

public class AirConditionUtil {

    /**
     * 挂式空调
     */
    public static final int HANGING_TYPE_AIR_CONDITIONER = 0;
    /**
     * 立式空调
     */
    public static final int VERTICAL_TYPE_AIR_CONDITIONER = 1;
    /**
     * 上次连续点击的时间
     */
    private static long lastClickTime;
    /**
     * 防止连续点击的间隔时间 单位：毫秒
     */
    private static final int MIN_DELAY_TIME = 300;
    private static final String TAG = AirConditionUtil.class.getSimpleName();

    /**
     * 模式解析
     */
    public static String getMode(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            // Decodes the attributes again after isValidRoomDevice has already decoded them once,
            // so each getter costs two decodes. Validation guarantees the mode here is non-empty.
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            return airConditionAttrBean.getMode();
        }
        // Fallback when the device or its attributes fail validation.
        return AirConditionConstraint.MODE_AUTO;
    }

    /**
     * 风速解析
     */
    public static String getSpeed(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            return airConditionAttrBean.getSpeed();
        }
        return AirConditionConstraint.WIND_AUTO;
    }

    /**
     * 开关解析
     */
    public static boolean getSwitchStatus(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            // True only for exactly "on"; "ON", "off" or an invalid device all give false.
            if (TextUtils.equals("on", airConditionAttrBean.getSwitchStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 在线状态解析
     */
    public static boolean getOnline(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            // Connectivity must be exactly "online"; anything else, or an invalid device, gives
            // false.
            if (TextUtils.equals("online", airConditionAttrBean.getConnectivity())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取空调设定温度
     */
    public static int getTemperatureInt(RoomDevice roomDevice) {
        // The stored value is in tenths of a degree, so 265 becomes 26 because integer division
        // truncates; an invalid device gives 0.
        int temperature = 0;
        if (isValidRoomDevice(roomDevice)) {
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            temperature = airConditionAttrBean.getTemperature() / 10;
        }
        return temperature;
    }

    /**
     * 获取空调设定温度
     */
    public static int getTemperature(RoomDevice roomDevice) {
        // Returns the raw stored value, such as 265, without dividing by 10; getTemperatureInt
        // gives whole degrees.
        int temperature = 0;
        if (isValidRoomDevice(roomDevice)) {
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            temperature = airConditionAttrBean.getTemperature();
        }
        return temperature;
    }

    /**
     * 获取空调环境温度
     */
    public static int getEnvironmentTemperatureInt(RoomDevice roomDevice) {
        int temperature = 0;
        if (isValidRoomDevice(roomDevice)) {
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            // Same tenths scaling as getTemperatureInt, so 238 becomes 23.
            temperature = airConditionAttrBean.getEnv_temperature() / 10;
        }
        return temperature;
    }

    /**
     * 获取上下风向
     */
    public static boolean getWindUpDown(RoomDevice roomDevice) {
        boolean windUpDown = false;
        if (isValidRoomDevice(roomDevice)) {
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            // Swing counts as on only when the attribute is exactly "on".
            windUpDown = TextUtils.equals(airConditionAttrBean.getWind_up_down(), "on");
        }
        return windUpDown;
    }

    /**
     * 获取左右风向
     */
    public static boolean getLeftRight(RoomDevice roomDevice) {
        boolean LeftRight = false;
        if (isValidRoomDevice(roomDevice)) {
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            LeftRight = TextUtils.equals(airConditionAttrBean.getWind_left_right(), "on");
        }
        return LeftRight;
    }

    /**
     * 是否开启电辅热
     */
    public static boolean getElectricalHeating(RoomDevice roomDevice) {
        boolean electricalHeating = false;
        if (isValidRoomDevice(roomDevice)) {
            AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
            // Auxiliary heating counts as on only when the attribute is exactly "on"; an invalid
            // device gives false.
            electricalHeating = TextUtils.equals(airConditionAttrBean.getAuxiliary_heating_mode(), "on");
        }
        return electricalHeating;
    }

    /**
     * 获取空调最低可设温度
     */
    public static int getMinTemperature(RoomDevice roomDevice) {
        // Unlike the state getters, this does no validation, so roomDevice must be non-null. It
        // starts at 16 degrees, which ids 8, 0, 42 and any unlisted id keep.
        int business_id = roomDevice.getBusiness_id();
        int minTempreature = 16;
        switch (business_id) {
            case 8:
                minTempreature = 16;
                break;
            case 0:
            case 42:
                minTempreature = 16;
                break;
            case 23:    // 天朗的温范围是从解析payload动态解析
                try {
                    JSONObject jsonObject = new JSONObject(roomDevice.getThirdAttrJson());
                    JSONObject selection = jsonObject.getJSONObject("selection");
                    JSONObject temp = selection.getJSONObject("temp");
                    // Reads selection.temp.min as a double and truncates it, so 16.5 gives 16. If
                    // any level is missing, the JSONException is printed and 16 stays.
                    minTempreature = Double.valueOf(temp.getDouble("min")).intValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 114:   // 空气能
                // Id 114 replaces the default with GsonUtil's int result for min_temp in the
                // third-party JSON.
                minTempreature = GsonUtil.getIntProp("min_temp", roomDevice.getThirdAttrJson());
                break;
            default:
                break;
        }
        return minTempreature;
    }

    /**
     * 获取空调最高可设温度
     */
    public static int getMaxTemperature(RoomDevice roomDevice) {
        int business_id = roomDevice.getBusiness_id();
        // Starts at 30 degrees, which id 8 and every id without a case keep, including 0 and 42.
        int maxTempreature = 30;
        switch (business_id) {
            case 8:
                maxTempreature = 30;
                break;
            case 23:    // 天朗的温范围是从解析payload动态解析
                try {
                    JSONObject jsonObject = new JSONObject(roomDevice.getThirdAttrJson());
                    JSONObject selection = jsonObject.getJSONObject("selection");
                    JSONObject temp = selection.getJSONObject("temp");
                    // Uses the same selection.temp path as the minimum but reads max and truncates
                    // it, so 31.9 gives 31. On failure, 30 stays.
                    maxTempreature = Double.valueOf(temp.getDouble("max")).intValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 29:    // 广晗
                // Id 29 reads maxTemperature as a string from the plain attribute JSON, not the
                // third-party one. An empty value means 30, and "32.5" becomes 32.
                String attrJson = roomDevice.getAttrJson();
                String strMax = GsonUtil.getStringProp("maxTemperature", attrJson);
                float floatMax = TextUtils.isEmpty(strMax) ? 30 : Float.parseFloat(strMax);
                maxTempreature = (int) floatMax;
                break;
            case 114:   // 空气能
                maxTempreature = GsonUtil.getIntProp("max_temp", roomDevice.getThirdAttrJson());
                break;
            default:
                break;
        }
        return maxTempreature;
    }

    /**
     * 获取空调的类型（挂式/立式） 注：此方法目前只针对的广合立式空调设备
     */
    public static int getType(RoomDevice roomDevice) {
        // Returns 0 (HANGING_TYPE_AIR_CONDITIONER) unless the third-party JSON has type_id 5001,
        // in which case it returns 1 (VERTICAL_TYPE_AIR_CONDITIONER). 5001 is also the category
        // value AirConditionConstraint compares with category_sub. A missing type_id, bad JSON, a
        // null device or empty third-party JSON all give 0; the last two also log an error.
        int type = 0;   // 默认为挂式空调
        if (roomDevice != null && !TextUtils.isEmpty(roomDevice.getThirdAttrJson())) {
            String thirdAttrJson = roomDevice.getThirdAttrJson();
            try {
                JSONObject jsThird = new JSONObject(thirdAttrJson);
                if (jsThird.has("type_id") && jsThird.getInt("type_id") == 5001) {
                    type = 1;   // 立式空调
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else {
            BHLog.e(TAG, "invalid roomDevice !");
        }
        return type;
    }

    private static boolean isValidRoomDevice(RoomDevice roomDevice) {
        // Checks in order: device, attribute JSON, decoded bean, switch, mode, speed. It stops at
        // the first failure and logs only that one.
        boolean valid = false;
        if (roomDevice == null) {
            BHLog.e(TAG, "roomDevice null !");
        } else {
            if (TextUtils.isEmpty(roomDevice.getAttrJson())) {
                BHLog.e(TAG, "roomDevice attribution null !");
            } else {
                AirConditionAttrBean airConditionAttrBean = roomDevice.decodeAttributeAlways(AirConditionAttrBean.class);
                if (airConditionAttrBean == null) {
                    BHLog.e(TAG, "airConditionAttrBean null !");
                } else {
                    if (TextUtils.isEmpty(airConditionAttrBean.getSwitchStatus())) {
                        BHLog.e(TAG, "roomDevice switch null !");
                    } else {
                        if (TextUtils.isEmpty(airConditionAttrBean.getMode())) {
                            BHLog.e(TAG, "roomDevice mode null !");
                        } else {
                            if (TextUtils.isEmpty(airConditionAttrBean.getSpeed())) {
                               BHLog.e(TAG, "roomDevice speed null !");
                           } else {
                               valid = true;
                           }
                        }
                    }
                }
            }
        }
        return valid;
    }

    /**
     * 判断是否快速点击
     */
    public static boolean isFastClick() {
        // Returns true when less than 300 ms has passed since the previous call. lastClickTime is
        // updated on every call, fast or not, so taps every 200 ms keep returning true. The first
        // call compares against 0 and returns false. The timestamp is shared by every caller, so
        // two different buttons tapped within 300 ms also count as a fast click.
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) < MIN_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
}
