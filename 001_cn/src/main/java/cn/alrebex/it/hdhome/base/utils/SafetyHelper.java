/*
 * Sorts device category ids by checking which static integer lists contain them, and builds
 * Chinese alarm titles for those ids. The lists are filled once in the static initializer and then
 * read by the is*Type checks. They are public and mutable, so any change made elsewhere alters
 * every later check. getTitleByRoomDevice decodes a device's SOSBean attributes to decide which of
 * the three title builders to call.
 */
package cn.alrebex.it.hdhome.base.utils;

import cn.alrebex.it.hdhome.base.network.model.entity.device.SOSBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;

import java.util.ArrayList;
import java.util.List;

public class SafetyHelper {

    /**
     * Some ids sit in more than one list; for example, 139 and 138 are in safetiesType,
     * defenceSafetiesType and familySafetiesType. The checks are therefore not exclusive.
     */
    public static List<Integer> safetiesType = new ArrayList<>();
    public static List<Integer> defenceSafetiesType = new ArrayList<>();
    public static List<Integer> onlyDefenceSafetiesType = new ArrayList<>();
    public static List<Integer> safetiesDialogType = new ArrayList<>();
    public static List<Integer> healthDialogType = new ArrayList<>();
    public static List<Integer> familySafetiesType = new ArrayList<>();
    static {
        //监控
        safetiesDialogType.add(149);
        safetiesDialogType.add(23);
        safetiesDialogType.add(133);
        safetiesDialogType.add(17);
        safetiesDialogType.add(180);
        safetiesDialogType.add(182);
        safetiesDialogType.add(202);
        safetiesDialogType.add(2);
        healthDialogType.add(162);
        healthDialogType.add(161);
        healthDialogType.add(160);

        //告警
        safetiesType.add(134);
        safetiesType.add(139);
        safetiesType.add(141);
        safetiesType.add(142);
        safetiesType.add(138);
        safetiesType.add(175);
        safetiesType.add(145);

        defenceSafetiesType.add(139);
        defenceSafetiesType.add(138);

        onlyDefenceSafetiesType.add(141);
        onlyDefenceSafetiesType.add(134);
        onlyDefenceSafetiesType.add(142);

        // 家庭成员告警
        familySafetiesType.add(139);
        familySafetiesType.add(23);
        familySafetiesType.add(7);
        familySafetiesType.add(138);
    }

    public static boolean isSafetyType(int id) {
        return safetiesType.contains(id);
    }

    /**
     * True for an id in either safetiesType or safetiesDialogType. For example, 149 (dialog list
     * only) and 134 (alarm list only) both pass.
     */
    public static boolean isSafetyDialogType(int id) {
        return safetiesType.contains(id) || safetiesDialogType.contains(id);
    }


    public static boolean isDefenceSafetyType(int id) {
        return defenceSafetiesType.contains(id);
    }

    public static boolean isHealthSafetyType(int id) {
        return healthDialogType.contains(id);
    }


    public static boolean isOnlyDefenceSafetyType(int id) {
        return onlyDefenceSafetiesType.contains(id);
    }

    /**
     * Ids without a branch, such as 175 or 145 from safetiesType, get the generic default title.
     */
    public static String getAlarmTitleByCid(int id) {
        String content = "警报";
        if(id == 138) {
            content = "有人闯进";
        } else if(id == 139){
            content = "门被打开";
        } else if(id == 141){
            content = "燃气泄漏传感器报警";
        } else if(id == 142){
            content = "烟雾传感报警";
        } else if(id == 134){
            content = "紧急呼救";
        }
        return content;
    }

    public static String getRemoveTitleByCid(int id) {
        String content = "拆动警报";
        if(id == 138) {
            content = "人体感应器被拆动";
        } else if(id == 139){
            content = "门窗感应器被拆动";
        } else if(id == 141){
            content = "燃气泄漏传感器被拆动";
        } else if(id == 142){
            content = "烟雾传感被拆动";
        } else if(id == 134){
            content = "紧急按钮被拆动";
        }
        return content;
    }

    /**
     * Puts a per-id label in front of the default text; ids with no branch get the bare default.
     */
    public static String getBatteryTitleByCid(int id) {
        String content = "低电量警报";
        if(id == 138) {
            content = "人体感应器" + content;
        } else if(id == 139){
            content = "门窗感应器" + content;
        } else if(id == 141){
            content = "燃气泄漏传感器" + content;
        } else if(id == 142){
            content = "烟雾传感" + content;
        } else if(id == 134){
            content = "紧急按钮" + content;
        }
        return content;
    }

    public static String getTitleByRoomDevice(RoomDevice roomDevice) {
        // A null bean, or one with no flag equal to "on", gets the alarm title. Only the removal
        // and battery branches lead to a different builder.
        SOSBean bean = roomDevice.decodeAttributeAlways(SOSBean.class);
        if(bean != null) {
            // Flags are tested in priority order: removal, then status, then low battery. A bean
            // for id 139 with both alarm_removal and alarm_low_battery set to "on" gets the
            // removal title, not the battery one. Calling equals on the literal keeps null flags
            // from throwing.
            if("on".equals(bean.getAlarm_removal())) {
                return getRemoveTitleByCid(roomDevice.getDevice_category_id());
            } else if("on".equals(bean.getStatus())) {
                return getAlarmTitleByCid(roomDevice.getDevice_category_id());
            } else if("on".equals(bean.getAlarm_low_battery())) {
                return getBatteryTitleByCid(roomDevice.getDevice_category_id());
            } else {
                return getAlarmTitleByCid(roomDevice.getDevice_category_id());
            }
        }

        return getAlarmTitleByCid(roomDevice.getDevice_category_id());
    }
}
