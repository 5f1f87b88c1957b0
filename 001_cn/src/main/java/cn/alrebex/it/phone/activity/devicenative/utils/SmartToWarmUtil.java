/*
 * Reads state and temperature limits for a heating device from a RoomDevice. The status and
 * temperature getters first pass isValidRoomDevice, which needs non-empty attribute JSON that
 * decodes to a SmartToWarmAttrBean with a non-empty switch status. They then decode the bean again
 * and fall back to false or 0. The min and max limits switch on the device's business id, and some
 * ids read their bounds from the device's JSON. isFastClick keeps one static timestamp, shared by
 * all callers, to filter taps that come less than 300 ms apart.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SmartToWarmAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.logger.BHLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SmartToWarmUtil {
    private static final String TAG = SmartToWarmUtil.class.getSimpleName();
    private static final int MIN_DELAY_TIME = 300;  // 两次点击间隔不能少于300ms
    /**
     * Epoch millis of the previous isFastClick call; it starts at 0, so the first call always
     * counts as a slow click.
     */
    private static long lastClickTime;


    /**
     * Returns true only when the switch status is exactly "on"; TextUtils.equals is
     * case-sensitive, so "ON" gives false.
     */
    public static boolean getSwitchStatus(RoomDevice device) {
        if (isValidRoomDevice(device)) {
            SmartToWarmAttrBean decodeAttrBean = device.decodeAttributeAlways(SmartToWarmAttrBean.class);;
            if (decodeAttrBean != null) {
                String switchStatus = decodeAttrBean.getSwitchStatus();
                if (TextUtils.equals("on", switchStatus)){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * True only for connectivity "online"; an invalid device, a null bean or any other value logs
     * and returns false.
     */
    public static boolean getOnline(RoomDevice device) {
        if (isValidRoomDevice(device)) {
            SmartToWarmAttrBean decodeAttrBean = device.decodeAttributeAlways(SmartToWarmAttrBean.class);;
            if (decodeAttrBean != null) {
                String onlineStatus = decodeAttrBean.getConnectivity();
                if (TextUtils.equals("online", onlineStatus)){
                    return true;
                }
            }
        }
        Log.d(TAG, "getOnline: ");
        return false;
    }

    /**
     * Divides the raw temperature by 10 with integer division, which truncates toward zero, e.g.
     * 265 gives 26 and -15 gives -1.
     */
    public static int getTemperature(RoomDevice device) {
        if (isValidRoomDevice(device)) {
            SmartToWarmAttrBean decodeAttrBean = device.decodeAttributeAlways(SmartToWarmAttrBean.class);;
            if (decodeAttrBean != null) {
                int temperature = decodeAttrBean.getTemperature();
                return temperature/10;
            }
        }
        return 0;
    }

    /**
     * Uses the same scaling as getTemperature on env_temperature; the fallback of 0 matches any
     * raw value from -9 to 9.
     */
    public static int getEnvironmentTemperatureInt(RoomDevice device) {
        if (isValidRoomDevice(device)) {
            SmartToWarmAttrBean decodeAttrBean = device.decodeAttributeAlways(SmartToWarmAttrBean.class);
            if (decodeAttrBean != null) {
                int env_temperature = decodeAttrBean.getEnv_temperature();
                return env_temperature/10;
            }
        }
        return 0;
    }

    /**
     * Defaults to 16. Ids 0 and 42 give 19, 114 gives 5 and 8 gives 18, while 23 reads
     * selection.temp.min from the third-party attribute JSON. roomDevice must not be null.
     */
    public static int getMinTemperature(RoomDevice roomDevice) {
        int business_id = roomDevice.getBusiness_id();
        int[] minTemp = {16};
        switch (business_id) {
            case 0:
            case 42: {
                minTemp[0] = 19;
                break;
            }
            case 23: {
                // json 原生数据取得
                String attrJson = roomDevice.getThirdAttrJson();
                try {
                    JSONObject root = new JSONObject(attrJson);
                    JSONObject selection = root.getJSONObject("selection");
                    JSONObject temp = selection.getJSONObject("temp");
                    double min = temp.getDouble("min");
                    // The cast truncates toward zero, e.g. 16.5 becomes 16.
                    minTemp[0] = (int) min;
                } catch (JSONException e) {
                    // A missing key or malformed JSON leaves the default of 16 in place.
                    e.printStackTrace();
                }
                break;
            }
            case 114: {
                // 最低 5 度，5-35 可调
                minTemp[0] = 5;
                break;
            }
            case 8: {
                minTemp[0] = 18;
                break;
            }
        }
        return minTemp[0];
    }

    /**
     * Defaults to 30. Id 114 gives 35 and 8 gives 32. Id 23 reads selection.temp.max as
     * getMinTemperature does, and 29 reads maxTemperature from the attribute JSON.
     */
    public static int getMaxTemperature(RoomDevice roomDevice) {
        int business_id = roomDevice.getBusiness_id();
        int[] maxTemp = {30};
        switch (business_id) {
            case 23: {
                // json 原生数据取得
                String attrJson = roomDevice.getThirdAttrJson();
                try {
                    JSONObject root = new JSONObject(attrJson);
                    JSONObject selection = root.getJSONObject("selection");
                    JSONObject temp = selection.getJSONObject("temp");
                    double max = temp.getDouble("max");
                    maxTemp[0] = (int) max;
                } catch (JSONException e) {
                    // A missing key or malformed JSON keeps the default of 30.
                    e.printStackTrace();
                }
                break;
            }
            case 29: {
                String attrJson = roomDevice.getAttrJson();
                String temp = GsonUtil.getStringProp("maxTemperature", attrJson);
                // A null or empty value falls back to 31. Otherwise the float is cut to long and
                // then int, e.g. "28.7" gives 28. A non-numeric string throws
                // NumberFormatException, which propagates to the caller.
                maxTemp[0] = (int) (long) (TextUtils.isEmpty(temp) ? 31 : Float.parseFloat(temp));
                break;
            }
            case 114: {
                // 最高 35 度，5-35 可调
                maxTemp[0] = 35;
                break;
            }
            case 8: {
                maxTemp[0] = 32;
                break;
            }
        }
        return maxTemp[0];
    }

    /**
     * Returns false for a null device, empty attribute JSON, a null decoded bean or an empty
     * switch status, and logs each of these cases except the null bean.
     */
    private static boolean isValidRoomDevice(RoomDevice roomDevice) {
        if (roomDevice == null) {
            BHLog.e(TAG, "roomDevice null !");
            return false;
        }
        if (TextUtils.isEmpty(roomDevice.getAttrJson())) {
            BHLog.e(TAG, "roomDevice attribution null !");
            return false;
        } else {
            SmartToWarmAttrBean decodeAttrBean = roomDevice.decodeAttributeAlways(SmartToWarmAttrBean.class);
            if (decodeAttrBean != null) {
                if (TextUtils.isEmpty(decodeAttrBean.getSwitchStatus())) {
                    BHLog.e(TAG, "roomDevice switch null !");
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when called less than 300 ms after the previous call and updates the timestamp
     * either way. Taps at 0, 200 and 400 ms after a slow tap therefore give false, true, true.
     */
    public static boolean isFastClick() {
        boolean flag = true;    // true 表示极快点击，要过滤掉。
        long currentClickTime = System.currentTimeMillis();
        long delt = currentClickTime - lastClickTime;

        if (delt >= MIN_DELAY_TIME) {
            flag = false;
        }
        lastClickTime = currentClickTime;
        return flag;
    }
}
