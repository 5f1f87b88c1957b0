/*
 * Derives sensor screen text and flags from a RoomDevice's numeric category id and its attribute
 * JSON: switch visibility, status text and icon, the empty-list message, the low-battery flag, and
 * illuminance and interval readings. Display texts come from string resources through
 * AppTrace.getContext().
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

import android.text.TextUtils;

import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.activity.devicenative.bean.SensorStatusBean;

public class SensorUtil {
    //是否显示开关
    public static boolean showSwitch(int category_id) {
        // Only category 139 returns true; every other id falls through to false.
        boolean isShowSwitch = false;
        switch (category_id) {
            case 139:
                isShowSwitch = true;
                break;
        }
        return isShowSwitch;
    }

    public static SensorStatusBean getSwitchStatus(int category_id, boolean isOpen) {
        // The defaults mean an unlisted category gets a bean with no icon (0) and blank status.
        SensorStatusBean sensorStatusBean = new SensorStatusBean();
        sensorStatusBean.setDrawableId(0);
        sensorStatusBean.setStatus("");
        switch (category_id) {
            case 138:
            case 139:
                // Only the open state sets an icon; the closed state keeps drawable 0.
                if (isOpen) {
                    sensorStatusBean.setStatus(AppTrace.getContext().getString(R.string.open_sensor_already));
                    sensorStatusBean.setDrawableId(R.drawable.ic_protect);
                } else {
                    sensorStatusBean.setStatus(AppTrace.getContext().getString(R.string.close_sensor_already));
                }
                break;
            case 141:
            case 142:
            case 145:
                sensorStatusBean.setStatus(AppTrace.getContext().getString(R.string.monitor_already));
                break;
        }
        return sensorStatusBean;
    }

    public static String getNoData(int category_id) {
        // This default covers unlisted ids; 139 and 175 set the same text explicitly.
        String title = AppTrace.getContext().getString(R.string.no_records);
        switch (category_id) {
            case 134:
                title = AppTrace.getContext().getString(R.string.no_help);
                break;
            case 138:
                title = AppTrace.getContext().getString(R.string.no_mobile_data);
                break;
            case 139:
            case 175:
                title = AppTrace.getContext().getString(R.string.no_records);
                break;
            case 141:
                title = AppTrace.getContext().getString(R.string.no_leak_alarm);
                break;
            case 142:
                title = AppTrace.getContext().getString(R.string.no_smoke_alarm);
                break;
            case 145:
                title = AppTrace.getContext().getString(R.string.no_water_logging);
                break;
        }
        return title;
    }

    public static boolean getProductDimenType(RoomDevice roomDevice) {
        // True only for categories 138 and 139.
        return roomDevice.getDevice_category_id() == 138
                || roomDevice.getDevice_category_id() == 139;
    }
    public static boolean isHyman(RoomDevice roomDevice){
        return roomDevice.getDevice_category_id()==175;
    }
    public static boolean isHymanAndDork(RoomDevice roomDevice){
        return roomDevice.getDevice_category_id()==175
                ||roomDevice.getDevice_category_id()==23;
    }

    public static boolean isLowBattery(RoomDevice roomDevice){
        boolean isShowBattery = false;
        String json = roomDevice.getAttrJson();
        // Categories 175 and 23 read a numeric battery_percentage; every other category reads the
        // string alarm_low_battery flag.
        if(isHymanAndDork(roomDevice)){
            int quantity = GsonUtil.getIntProp("battery_percentage", json);
             // Category 175 halves the reading, so 40 becomes 20 (low) and 42 becomes 21 (not
             // low); category 23 compares it directly, so 20 is low. A raw -1 is never low.
             int batteryQuantity = isHyman(roomDevice)?quantity/2 : quantity;
            // -1 marks a missing value; check it before halving
            isShowBattery =(quantity!=-1&&batteryQuantity <= 20);
        }else{
            // A missing, empty or non-"on" value leaves the result false.
            String quantity = GsonUtil.getStringProp("alarm_low_battery", json);
            if(!TextUtils.isEmpty(quantity)){
                isShowBattery=TextUtils.equals(quantity, Constants.ON);
            }
        }
        return isShowBattery;
    }

    public static String getLightString(RoomDevice roomDevice){
        String json = roomDevice.getAttrJson();
        // The key is spelled "iluminance" here, and the int read is returned as plain decimal
        // text.
        int flux=GsonUtil.getIntProp("iluminance", json);
        return String.valueOf(flux);
    }

    public static String getIntervalTime(RoomDevice roomDevice){
        String json = roomDevice.getAttrJson();
        int time=GsonUtil.getIntProp("PIROccupiedToUnoccupiedDelay", json);
        // Appends the unit, e.g. 30 becomes "30s".
        return time+"s";
    }
}
