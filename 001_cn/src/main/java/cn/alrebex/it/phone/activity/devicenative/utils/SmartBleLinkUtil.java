/*
 * Reads the current air-conditioner state out of a RoomDevice's attribute JSON and supplies
 * temperature limits, a device type and a click throttle for the control screen. Each state getter
 * first runs isValidRoomDevice, which decodes the attributes as SmartBleLinkAttrBean and requires
 * switch, mode and speed to be present. The getter then decodes the attributes again to read its
 * own field, returning a fixed default when either step fails. Temperature limits depend on the
 * business id, and id 23 reads them from the third-party JSON. isFastClick keeps the time of the
 * last call in a static field shared by all callers.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartBleLinkAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartBleLinkUtil {

    private static final String TAG = SmartBleLinkUtil.class.getSimpleName();
    /**
     * Returned by getType when type_id is 5001; every other case yields
     * HANGING_TYPE_AIR_CONDITIONER.
     */
    public static final int VERTICAL_TYPE_AIR_CONDITIONER = 1;//立式空调
    public static final int HANGING_TYPE_AIR_CONDITIONER = 0;//挂机空调
    private static final int MIN_DELAY_TIME = 300;  // 两次点击间隔不能少于300ms
    /**
     * Wall-clock time of the last isFastClick call. It starts at 0, so the first call is never
     * treated as fast.
     */
    private static long lastClickTime;


    /**
     * Gate for every state getter. A device is usable only if it exists, has non-empty attribute
     * JSON that decodes, and has non-empty switch, mode and speed. So a device missing only its
     * speed reports 0 degrees and off everywhere, even when those other fields are present.
     */
    private static boolean isValidRoomDevice(RoomDevice roomDevice) {
        if (roomDevice == null) {
            BHLog.e(TAG, "roomDevice null !");
            return false;
        }
        if (TextUtils.isEmpty(roomDevice.getAttrJson())) {
            BHLog.e(TAG, "roomDevice attribution null !");
            return false;
        }

        SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
        if (smartBleLinkAttrBean == null) {
            return false;
        }
        if (TextUtils.isEmpty(smartBleLinkAttrBean.getSwitchStatus())) {
            BHLog.e(TAG, "roomDevice switch null !");
            return false;
        }
        if (TextUtils.isEmpty(smartBleLinkAttrBean.getMode())) {
            BHLog.e(TAG, "roomDevice mode null !");
            return false;
        }
        if (TextUtils.isEmpty(smartBleLinkAttrBean.getSpeed())) {
            BHLog.e(TAG, "roomDevice speed null !");
            return false;
        }
        return true;

    }

    public static String getMode(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                return smartBleLinkAttrBean.getMode();
            }
        }
        // Invalid devices fall back to auto.
        return SmartBleLinkConstraint.MODE_AUTO;
    }

    public static String getSpeed(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                return smartBleLinkAttrBean.getSpeed();
            }
        }
        // The fallback is MODE_AUTO, whose text "auto" equals WIND_AUTO, so an invalid device
        // reads as auto speed.
        return SmartBleLinkConstraint.MODE_AUTO;
    }

    // 获取开关状态
    public static boolean getSwitchStatus(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                String switchStatus = smartBleLinkAttrBean.getSwitchStatus();
                // Only the exact lower-case "on" counts as switched on; any other text, including
                // "ON", counts as off.
                if (TextUtils.equals(SmartBleLinkConstraint.SWITCH_ON, switchStatus)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    // 获取开关机是否在线
    public static boolean getOnline(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                String onlineStatus = smartBleLinkAttrBean.getConnectivity();
                // Online only when connectivity is exactly "online"; invalid devices report
                // offline.
                if (TextUtils.equals("online", onlineStatus)) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        Log.d(TAG, "getOnline: ");
        return false;
    }


    // 获取设置温度
    public static double getTemperatureInt(RoomDevice roomDevice) {
        // Returns the same value as getTemperature. A result of 0 can mean the device failed
        // validation rather than a zero setting.
        if (isValidRoomDevice(roomDevice)) {
            final SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                return smartBleLinkAttrBean.getTemperature();
            }
        }
        return 0;
    }

    // 获取Tempcool
    public static double getTempCoolDouble(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            final SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                // tempCool must hold numeric text. Double.parseDouble throws on null or
                // non-numeric input, and nothing here catches it.
                return Double.parseDouble(smartBleLinkAttrBean.getTempCool());
            }
        }
        return 0;
    }

    public static double getTempHeatDouble(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            final SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                // The same rule as getTempCoolDouble applies to tempHeat.
                return Double.parseDouble(smartBleLinkAttrBean.getTempHeat());
            }
        }
        return 0;
    }

    public static double getTemperature(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            final SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                return smartBleLinkAttrBean.getTemperature();
            }
        }
        return 0;
    }


    // 获取lowtemp_protect的状态
    public static boolean getLowtempProtectSwitchStatus(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            final SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                // Protection counts as on only for the exact "on" value.
                return TextUtils.equals(smartBleLinkAttrBean.getLowtempProtectSwitchStatus(), SmartBleLinkConstraint.SWITCH_ON);
            }
        }
        return false;
    }



    // 获取环境温度
    public static double getEnvironmentTemperatureInt(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            final SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                return smartBleLinkAttrBean.getEnv_temperature();
            }
        }
        return 0;
    }

    // 获取上下风向状态
    public static boolean getWindUpDown(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            final SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                // The up-down, left-right and auxiliary-heating getters all treat only an exact
                // "on" as enabled and return false for invalid devices.
                return TextUtils.equals(smartBleLinkAttrBean.getWind_up_down(), SmartBleLinkConstraint.SWITCH_ON);
            }
        }
        return false;
    }

    // 获取左右风向状态
    public static boolean getLeftRight(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            final SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                return TextUtils.equals(smartBleLinkAttrBean.getWind_left_right(), SmartBleLinkConstraint.SWITCH_ON);
            }
        }
        return false;
    }

    // 获取电辅热状态
    public static boolean getElectricalHeating(RoomDevice roomDevice) {
        if (isValidRoomDevice(roomDevice)) {
            final SmartBleLinkAttrBean smartBleLinkAttrBean = roomDevice.decodeAttributeAlways(SmartBleLinkAttrBean.class);
            if (smartBleLinkAttrBean != null) {
                return TextUtils.equals(smartBleLinkAttrBean.getAuxiliary_heating_mode(), SmartBleLinkConstraint.SWITCH_ON);
            }
        }
        return false;
    }


    /**
     * 获取最低温度
     */
    public static int getMinTemperature(RoomDevice roomDevice) {
        // Defaults to 16 for any id not listed. roomDevice must not be null, since
        // getBusiness_id() is called without a check.
        int minTemperature = 16;
        switch (roomDevice.getBusiness_id()) {
            case 0:
            case 42:
                minTemperature = 19;
                break;
            case 114:
                minTemperature = 5;
                break;
            case 8:
                minTemperature = 18;
                break;
            case 23:
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(roomDevice.getThirdAttrJson());
                    JSONObject selection = jsonObject.getJSONObject("selection");
                    JSONObject temp = selection.getJSONObject("temp");
                    // Business id 23 reads selection.temp.min from the third-party JSON and
                    // truncates it, so 16.5 becomes 16; on any JSONException the default of 16
                    // stays.
                    minTemperature = Double.valueOf(temp.getDouble("min")).intValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return minTemperature;
    }

    /**
     * 获取最高温度
     */
    public static int getMaxTemperature(RoomDevice roomDevice) {
        // Defaults to 30 for any id not listed.
        int maxTemperature = 30;
        switch (roomDevice.getBusiness_id()) {
            case 29:
                String attribute = roomDevice.getAttrJson();
                // Business id 29 reads maxTemperature from its own attribute JSON and uses 31 when
                // the value is empty. The float is cut toward zero, so 30.9 gives 30; a
                // non-numeric value makes Float.parseFloat throw.
                String maxTemper = GsonUtil.getStringProp("maxTemperature", attribute);
                float maxTempFloat = TextUtils.isEmpty(maxTemper) ? 31f : Float.parseFloat(maxTemper);
                maxTemperature = (int) (long) maxTempFloat;
                break;
            case 8:
                maxTemperature = 32;
                break;
            case 114:
                maxTemperature = 35;
                break;
            case 23:
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(roomDevice.getThirdAttrJson());
                    JSONObject selection = jsonObject.getJSONObject("selection");
                    JSONObject temp = selection.getJSONObject("temp");
                    // Works like the minimum: selection.temp.max is truncated, and 30 is kept on a
                    // parse failure.
                    maxTemperature = Double.valueOf(temp.getDouble("max")).intValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return maxTemperature;
    }

    // 防止快速点击
    public static boolean isFastClick() {
        // Returns true when less than 300 ms have passed since the previous call. The time is
        // stored on every call, rejected ones too, so taps every 200 ms stay blocked. Example:
        // calls at 1000 and 1200 ms give true for the second, and a call at 1500 then gives false,
        // since 1500 - 1200 = 300.
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }




    public static int getType(RoomDevice roomDevice){
        int type = HANGING_TYPE_AIR_CONDITIONER;

        // A null device or empty third-party JSON counts as the hanging type.
        if (roomDevice == null || TextUtils.isEmpty(roomDevice.getThirdAttrJson())) {
            BHLog.e(TAG, "invalid roomDevice !");
            return type;
        }

        final String thirdAttr = roomDevice.getThirdAttrJson();
        try {
            // Only a type_id of exactly 5001 marks the vertical type. A missing key keeps the
            // hanging type, and a JSONException from parsing or from a non-integer type_id is
            // caught and also leaves it hanging.
            JSONObject jsThird = new JSONObject(thirdAttr);

            // 5001: 空调立式产品
            if (jsThird.has("type_id") && jsThird.getInt("type_id") == 5001) {
                type = VERTICAL_TYPE_AIR_CONDITIONER;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return type;
    }
}
