/*
 * Static helpers used by the scene editing screens. They copy server responses into local scene
 * beans, build condition beans from a device or from an audio resource, and turn week repeats,
 * delays and effect times into localized text. They also map stored device values to and from
 * 0-100 progress values, pick a device icon for a condition, and check typed text. The only shared
 * state is the public static engChineseFilter. Methods that build text read strings from
 * AppTrace.getContext(), and the room helpers read the RoomModel singleton.
 */
package cn.alrebex.it.phone.scene.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import cn.alrebex.it.hddatabase.greendao.SceneInfoEntity;
import cn.alrebex.it.hddatabase.greendao.ScenePicEntity;
import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.base.utils.DeviceStatusUtil;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.service.DeviceManager;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.keyboard.KeyboardUtils;
import cn.alrebex.it.phone.R;
import cn.alrebex.it.phone.scene.beans.ConditionPropBean;
import cn.alrebex.it.phone.scene.beans.EffectTime;
import cn.alrebex.it.phone.scene.beans.SceneConditionBean;
import cn.alrebex.it.phone.scene.beans.SceneDetailBean;
import cn.alrebex.it.phone.scene.biz.SceneObjectModeBiz;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneDetailResponse;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneEditResponse;
import cn.alrebex.it.phone.scene.protocal.response.CustomSceneTemplateApplyResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SceneUtil {

    /**
     * Joins the values with commas and no spaces, so [1, 2, 3] gives "1,2,3". A null or empty list
     * gives "".
     */
    public static String integerListToString(List<Integer> list) {
        String result = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                result += String.valueOf(list.get(i));
                if (i != list.size() - 1) {
                    result += ",";
                }
            }
        }
        return result;
    }

    /**
     * Falls back to the localized all_room string when RoomModel has no name or an empty name for
     * the id, so the caller always gets displayable text.
     */
    public static String roomIdToRoomName(long room_id) {
        RoomModel roomMode = RoomModel.getInstance();
        String name = roomMode.getRoomNameById(room_id);
        if (TextUtils.isEmpty(name)) {
            name = AppTrace.getContext().getString(R.string.all_room);
        }
        return name;
    }

    //get roomId by roomName
    public static long roomNameToRoomId(String roomName) {
        // Scans the room list in order and returns the id of the first room whose name matches
        // exactly. It returns 0L when no room matches.
        RoomModel roomMode = RoomModel.getInstance();
        List<RoomInfo> roomList = roomMode.getRoomList();
        for (RoomInfo roomInfo : roomList) {
            if (TextUtils.equals(roomName, roomInfo.getRoom_name())) {
                return roomInfo.getRoom_id();
            }
        }
        return 0L;
    }

    /**
     * Copies the same eight scene fields that sceneEditRespToSceneBean copies, so a scene built
     * from a template and a scene built from an edit reach the caller in the same shape.
     */
    public static SceneInfoEntity tempApplyRespToSceneBean(CustomSceneTemplateApplyResponse response) {
        SceneInfoEntity sceneInfoBean = new SceneInfoEntity();
        sceneInfoBean.setScene_id(response.getScene_id());
        sceneInfoBean.setScene_name(response.getScene_name());
        sceneInfoBean.setScene_icon(response.getScene_icon());
        sceneInfoBean.setScene_bg_icon(response.getScene_bg_icon());
        sceneInfoBean.setScene_type(response.getScene_type());
        sceneInfoBean.setIs_new(response.getIs_new());
        sceneInfoBean.setIs_display(response.getIs_display());
        sceneInfoBean.setPic_trigger_list(response.getPic_trigger_list());
        return sceneInfoBean;
    }

    public static SceneInfoEntity sceneEditRespToSceneBean(CustomSceneEditResponse response) {
        SceneInfoEntity sceneInfoBean = new SceneInfoEntity();
        sceneInfoBean.setScene_id(response.getScene_id());
        sceneInfoBean.setScene_name(response.getScene_name());
        sceneInfoBean.setScene_icon(response.getScene_icon());
        sceneInfoBean.setScene_bg_icon(response.getScene_bg_icon());
        sceneInfoBean.setScene_type(response.getScene_type());
        sceneInfoBean.setIs_new(response.getIs_new());
        sceneInfoBean.setIs_display(response.getIs_display());
        sceneInfoBean.setPic_trigger_list(response.getPic_trigger_list());

        return sceneInfoBean;
    }

    /**
     * Copies only ten of the response's fields into the detail bean, including the condition list.
     * Any field not set here keeps the bean's default.
     */
    public static SceneDetailBean detailRespToDetailBean(CustomSceneDetailResponse response) {
        SceneDetailBean bean = new SceneDetailBean();
        bean.setFamily_id(response.getFamily_id());
        bean.setRoom_id(response.getRoom_id());
        bean.setScene_id(response.getScene_id());
        bean.setScene_type(response.getScene_type());
        bean.setScene_name(response.getScene_name());
        bean.setVoice_awake_codes(response.getVoice_awake_codes());
        bean.setScene_icon(response.getScene_icon());
        bean.setScene_icon_id(response.getScene_icon_id());
        bean.setScene_bg_icon_id(response.getScene_bg_icon_id());
        bean.setCondition_list(response.getCondition_list());

        return bean;
    }

    /**
     * Builds a resource condition with only its type, resource id and URL set, so its device
     * fields stay at their defaults.
     */
    public static SceneConditionBean getSceneConditionBean(int type, long audioId, String url) {
        SceneConditionBean bean = new SceneConditionBean();
        bean.setCondition_type(type);
        bean.setResource_id(audioId);
        bean.setResource_url(url);
        return bean;
    }

    public static SceneConditionBean getSceneConditionBean(int type, RoomDevice roomDevice) {
        SceneConditionBean bean = new SceneConditionBean();
        bean.setCategory_id(roomDevice.getDevice_category_id());
        bean.setSub_category_id(roomDevice.getCategory_sub());
        bean.setBusiness_id(roomDevice.getBusiness_id());
        bean.setDevice_uuid(roomDevice.getDevice_uuid());
        // For devices in category 159 the stored device id is one more than the device's own id.
        // All other categories keep the id unchanged.
        if (roomDevice.getDevice_category_id() == 159) {
            bean.setDevice_id(roomDevice.getDevice_id() + 1L);
        } else {
            bean.setDevice_id(roomDevice.getDevice_id());
        }
        bean.setCondition_type(type);
        String roomName = RoomModel.getInstance().getRoomNameById(roomDevice.getRoom_id());
        // When the room is known, the name becomes the room name, a bullet character and the
        // device name. Otherwise it is just the device name.
        if (TextUtils.isEmpty(roomName)) {
            bean.setCategory_name(roomDevice.getDevice_name());
        } else {
            bean.setCategory_name(roomName + "\u2022" + roomDevice.getDevice_name());
        }

        return bean;
    }

    /**
     * repStr is 1,2,3 or 1 ,2
     *
     * @param repStr
     * @return
     */
    public static String getWeek(String repStr) {
        // Defaults to the input as given, spaces included. Any input that matches no day therefore
        // comes back unchanged.
        String result = repStr;
        repStr = repStr.replaceAll(" ", "");
        String[] repeats = repStr.split(",");
        // Counts entries rather than distinct days, so any seven or more comma-separated tokens
        // give the everyday text.
        if (repeats.length >= 7) {
            result = AppTrace.getContext().getString(R.string.alarm_clock_repeat_everyday);
        } else {
            List<String> valueStr = Arrays.asList("1", "2", "3", "4", "5", "6", "7");
            List<String> names = Arrays.asList(AppTrace.getContext().getResources().getStringArray(R
                    .array.timer_week_value_list));
            List<Integer> nameIndexList = new ArrayList<>();
            for (String str : repeats) {
                // Tokens "1" to "7" become indexes 0 to 6 into timer_week_value_list. Unknown
                // tokens are skipped and duplicates are kept.
                if (valueStr.contains(str)) {
                    nameIndexList.add(valueStr.indexOf(str));
                }
            }
            StringBuilder resultBuilder = new StringBuilder();
            if (!nameIndexList.isEmpty() && nameIndexList.size() <= names.size()) {
                for (int index : nameIndexList) {
                    resultBuilder.append(names.get(index)).append(",");
                }
                // Drops the trailing comma. For example, "1, 3" gives tokens "1" and "3", so this
                // yields names[0] + "," + names[2] with spaces removed.
                result = resultBuilder.toString().substring(0, resultBuilder.length() - 1);
                result = result.replaceAll(" ", "");
            }
        }
        return result;
    }

    public static String transformDelayTime(String delayTime) {
        String actualDelayTime = delayTime;
        // A null or empty delay gives "". Input without exactly one colon is returned unchanged,
        // spaces included.
        if (TextUtils.isEmpty(delayTime)) {
            actualDelayTime = "";
        } else {
            delayTime = delayTime.replaceAll(" ", "");
            String[] delayList = delayTime.split(":");
            if (delayList.length == 2) {
                // The first part is read as minutes and the second as seconds. "0:0" gives "",
                // "0:30" uses delay_second and "2:0" uses delay_min. The format arguments are the
                // raw text, so "05" stays "05". A non-numeric part throws NumberFormatException.
                if (Integer.parseInt(delayList[0]) == 0) {
                    if (Integer.parseInt(delayList[1]) == 0) {
                        actualDelayTime = "";
                    } else {
                        actualDelayTime = AppTrace.getContext().getString(R.string
                                .delay_second, delayList[1]);
                    }
                } else {
                    if (Integer.parseInt(delayList[1]) == 0) {
                        actualDelayTime = AppTrace.getContext().getString(R.string.delay_min,
                                delayList[0]);
                    } else {
                        actualDelayTime = AppTrace.getContext().getString(R.string
                                .delay_min_second, delayList[0], delayList[1]);
                    }
                }
            }
        }
        return actualDelayTime;
    }

    /**
     * Builds the labels for a wheel picker from the map's max, min, step and unit entries. Missing
     * entries default to 0, 0, 1 and no unit, and a step of "0" throws ArithmeticException.
     */
    public static List<String> getWheelList(HashMap<String, String> paramsMap) {
        List<String> wheelList = new ArrayList<>();
        List<Integer> valueList = new ArrayList<>();
        int max = 0;
        int min = 0;
        int space = 1;
        String unit = "";
        if (paramsMap.get("max") != null) {
            max = Integer.parseInt(paramsMap.get("max"));
        }
        if (paramsMap.get("min") != null) {
            min = Integer.parseInt(paramsMap.get("min"));
        }
        if (paramsMap.get("step") != null) {
            space = Integer.parseInt(paramsMap.get("step"));
        }
        if (paramsMap.get("unit") != null) {
            unit = paramsMap.get("unit");
        }
        // Integer division, so the last label is always max, even when the gap before it is not
        // one step. For example, min 0, max 10 and step 3 give stepNum 3 and the labels 0, 3, 6,
        // 10. When max equals min, both labels show the same value.
        int stepNum = (max - min) / space;

        valueList.add(min);
        wheelList.add(min + (TextUtils.isEmpty(unit) ? "" : unit));

        for (int i = 1; i <= stepNum - 1; i++) {
            int num = valueList.get(i - 1) + space;
            valueList.add(num);
            wheelList.add(num + (TextUtils.isEmpty(unit) ? "" : unit));
        }
        wheelList.add(max + (TextUtils.isEmpty(unit) ? "" : unit));
        return wheelList;
    }

    /**
     * Returns a random element of the list, or a new empty ScenePicEntity when the list is empty,
     * so the result is never null.
     */
    public static ScenePicEntity getRandomPicBean(List<ScenePicEntity> picBeans) {
        ScenePicEntity bean;
        Random random = new Random();
        if (picBeans.size() > 0) {
            int n = random.nextInt(picBeans.size());
            bean = picBeans.get(n);
        } else {
            bean = new ScenePicEntity();
        }
        return bean;
    }

    /**
     * Accepts a null map and gives 0 when "max" is absent. getMin works the same way for "min".
     */
    public static int getMax(HashMap<String, String> params) {
        int max = 0;
        if (params != null && params.get("max") != null) {
            max = Integer.parseInt(params.get("max"));
        }
        return max;
    }

    public static int getMin(HashMap<String, String> params) {
        int min = 0;
        if (params != null && params.get("min") != null) {
            min = Integer.parseInt(params.get("min"));
        }
        return min;
    }

    /**
     * Gives 0 when "step" is absent, so callers that divide by the result must check for zero.
     */
    public static int getStep(HashMap<String, String> params) {
        int step = 0;
        if (params.get("step") != null) {
            step = Integer.parseInt(params.get("step"));
        }
        return step;
    }

    /**
     * The division here is integer division, so the fraction is dropped before Math.round sees it.
     * For example, progress 33 with max 255 and min 1 gives 254*33/100 = 83, plus 1 = 84.
     */
    public static int progressToLevel(int progress, int max, int min) {
        return Math.round(((max - min) * progress) / 100) + min;
    }

    public static int levelToProgress(int level, int max, int min) {
        // Example: level 128, max 255, min 1 gives 100*127/254 = 50, the progress it was made from.
        return Math.round((level - min) * 100f / (max - min));
    }

    /**
     * Clamps temp into [min, max] first, so the result stays within 0-100. For example, with max
     * 30 and min 16, temp 23 gives 50 and temp 35 gives 100.
     */
    public static int tempToProgress(int temp, int max, int min) {
        if (temp > max) {
            temp = max;
        }
        if (temp < min) {
            temp = min;
        }
        return Math.round(100.0f * (temp - min) / (max - min));
    }

    /**
     * Uses float division and rounds to the nearest value. For example, progress 33 with max 30
     * and min 16 gives 14*33/100 = 4.62, which rounds to 5, for a result of 21.
     */
    public static int progressToTemp(int progress, int max, int min) {
        return Math.round((max - min) * progress / 100f) + min;
    }

    /**
     * Returns false for "int" and "text" types and for "struct" types of lights (category 5).
     */
    public static boolean isTaskAttrListData(String propertyName, RoomDevice device) {
        // Any other type name, null included, returns true.
        return !(TextUtils.equals(propertyName, "int") ||
                TextUtils.equals(propertyName, "text") ||
                (TextUtils.equals(propertyName, "struct") && device.getDevice_category_id() == 5));
    }

    /**
     * Converts a value between its stored form and its UI form. readToUi true means stored to UI,
     * and false means UI to stored. The property's ScenePropertyBean comes from
     * SceneObjectModeBiz.
     */
    public static String dealValue(RoomDevice device, String property_name, String value, boolean
            readToUi) {
        // An empty value gives "", and a property with no ScenePropertyBean is passed back
        // unchanged.
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String deal_value = value;
        int cid =  device.getDevice_category_id();

        ScenePropertyBean scenePropertyBean = new SceneObjectModeBiz().findPropertyItem(device,property_name);
        if (scenePropertyBean == null) {
            return  value;
        }

        int speed = scenePropertyBean.getSpeed();

        // A non-zero speed takes precedence over the light rules below. Reading uses integer
        // division and writing multiplies, so with speed 10 the value "25" reads as "2" and the
        // value "2" writes as "20". Non-numeric values throw NumberFormatException.
        if (speed != 0) {
            if (readToUi) {
                deal_value = String.valueOf(Integer.parseInt(value) / speed);
            } else {
                deal_value = String.valueOf(Integer.parseInt(value) * speed);
            }
        } else if (cid == 5 && TextUtils.equals(property_name, "level")) {
            int levelValue = Integer.parseInt(value);

            if (readToUi) {//level value convert to progress which can be show in ui,like seekbar,text value
                deal_value = String.valueOf(LightUtil.levelToProgress(levelValue, device));
            } else {//progress value convert to level value which can be performed
                deal_value = String.valueOf(LightUtil.progressToLevel(levelValue, device));
            }
        } else if(cid == 5 && TextUtils.equals(property_name, "temperature")) {
            int tempValue = Integer.parseInt(value);

            if (readToUi) {//temp value convert to progress which can be show in ui,like seekbar,text value
                deal_value = String.valueOf(LightUtil.tempToProgress(tempValue, device));
            } else {//progress value convert to temp value which can be performed
                deal_value = String.valueOf(LightUtil.progressToTemp(tempValue, device));
            }
        }
        return deal_value;
    }

    public static String dealValue(SceneConditionBean conditionBean, String property_name, String value, boolean
            readToUi) {
        // Builds a temporary RoomDevice holding only the category, sub-category and business ids,
        // which are the device fields the shared dealValue overload is given here.
        RoomDevice device = new RoomDevice();
        device.setDevice_category_id(conditionBean.getCategory_id());
        device.setBusiness_id(conditionBean.getBusiness_id());
        device.setCategory_sub(conditionBean.getSub_category_id());
        return dealValue(device, property_name, value, readToUi);
    }

    public static int getSceneDeviceIcon(SceneConditionBean bean) {
        boolean isOpen = true;
        int percent = 0;
        DeviceManager deviceManager = new DeviceManager();
        // If the UUID matches no known device, a RoomDevice is built from the condition's category
        // fields and marked online, so the icon lookup still has a device to use.
        RoomDevice roomDevice = deviceManager.getDeviceByUUID(bean.getDevice_uuid());

        if (roomDevice == null) {
            roomDevice = new RoomDevice();
            roomDevice.setDevice_category_id(bean.getCategory_id());
            roomDevice.setCategory_sub(bean.getSub_category_id());
            roomDevice.setBusiness_id(bean.getBusiness_id());
            BaseAttrBean deviceAttributeBean = new BaseAttrBean();
            deviceAttributeBean.setConnectivity("online");
            roomDevice.setAttribute(deviceAttributeBean);
        }

        int cId = roomDevice.getDevice_category_id();

        //布帘
        if (cId == 2 || cId == 181) {
            // Percent starts at 0. A "switch" value of "1", "0" or "2" sets 100, 0 or 50, and any
            // other switch value leaves percent as it was. The loop stops only at
            // "open_percentage", so that property overrides an earlier switch, while a later
            // switch overrides an earlier one.
            for (int j = 0; j < bean.getCondition_props().size(); j++) {
                ConditionPropBean conditionProp = bean.getCondition_props().get(j);
                if (TextUtils.equals(conditionProp.getProperty_name(), "switch")) {
                    switch (conditionProp.getCompare_value()) {
                        case "1":
                            percent = 100;
                            break;
                        case "0":
                            percent = 0;
                            break;
                        case "2":
                            percent = 50;
                            break;
                    }
                } else if (TextUtils.equals(conditionProp.getProperty_name(), "open_percentage")) {
                    percent = Integer.parseInt(conditionProp.getCompare_value());
                    break;
                }
            }
            return DeviceStatusUtil.getCurtainIcon(percent, roomDevice);
        } else { //switch modes.
            // Only the first "switch" property counts, and the device is open when its value is
            // "1". With no switch property, isOpen stays true and the open icon is used.
            for (int i = 0; i < bean.getCondition_props().size(); i++) {
                ConditionPropBean conditionBean = bean.getCondition_props().get(i);
                if (TextUtils.equals(conditionBean.getProperty_name(), "switch")) {
                    isOpen = TextUtils.equals(conditionBean.getCompare_value(), "1");
                    break;
                }
            }
            return isOpen ? DeviceStatusUtil.getDeviceIconsOpen(roomDevice, 1) : DeviceStatusUtil
                    .getDeviceIconsClose(roomDevice, 1);
        }
    }

    public static boolean isContainsRGB(int category_id, String property_name) {
        // Only category 5 qualifies. The check is a substring test on the letters r, g and b, so
        // for example "brightness" also returns true, while "level" and "switch" return false.
        return (category_id == 5 &&
                !property_name.equals("temperature") &&
                (property_name.contains("r") || property_name.contains("g") || property_name.contains("b")));
    }

    /**
     * Whether you meet the requirements of the constraints
     */

    public static boolean isValid(CharSequence charSequence,String mType) {
        // Returns false as soon as one character fails isCharValid. An empty or all-space string
        // also fails, because then length equals blankNum. For example, "  " gives false and "a b"
        // gives true.
        int length = charSequence.length();
        int blankNum = 0;

        for (int i = 0; i < length; i++) {
            char c = charSequence.charAt(i);
            if (c == ' ') {
                blankNum++;
            }
            if (!isCharValid(c,mType)) {
                return false;
            }
        }
        return length != blankNum;
    }

    private static boolean isCharValid(char c,String mType) {
        boolean isValid;
        // Only the appoint_title and appoint_music types are restricted, to characters that
        // KeyboardUtils accepts as Chinese or as a letter, plus digits and spaces. All other types
        // accept every character.
        if (TextUtils.equals(mType, "appoint_title") || TextUtils.equals(mType, "appoint_music")) {
            isValid = KeyboardUtils.isChinese(c) || KeyboardUtils.isLetter(c + "") || Character.isDigit(c) || c == ' ';
        } else {
            isValid = true;
        }
        return isValid;
    }

    public static boolean isAppointName(String property_name) {
        return TextUtils.equals(property_name, "appoint_title") ||
                TextUtils.equals(property_name, "appoint_music") ||
                TextUtils.equals(property_name, "appoint_window");
    }

    public static boolean isAppointAudio(String property_name) {
        return TextUtils.equals(property_name, "appoint_radio");
    }

    /**
     * 获取播报文本的第一条name
     */
    public static String getAudioBookName(String name){
        // Text with no comma is returned whole, and text that starts with a comma gives "".
        if(name.contains(",")){
            name = name.substring(0,name.indexOf(","));
        }
        return name;
    }

    /**
     * Builds the effect-time label. A null effectTime or repeat gives "".
     */
    public static String getEffTimeName(EffectTime effectTime) {
        String description = "";
        String everyDay = AppTrace.getContext().getString(R.string.alarm_clock_repeat_everyday);
        String everyWeek = AppTrace.getContext().getString(R.string.scene_per_week);
        String repeat = "";
        String startTime = "";
        String endTime = "";

        if (effectTime != null && effectTime.getRepeat() != null) {
            // Repeat type 1 is a list of week days. When getWeek turns it into the everyday text,
            // that text is used alone. Otherwise it is scene_per_week, a dash and the day names.
            // Other repeat types show the raw repeat value.
            if (effectTime.getRepeat().getRepeat_type() == 1) {

                if (TextUtils.equals(everyDay, getWeek(effectTime.getRepeat().getRepeat_value()))) {
                    repeat = everyDay;
                } else {
                    repeat = everyWeek + "-" + getWeek(effectTime.getRepeat().getRepeat_value());
                }
            } else {
                repeat = effectTime.getRepeat().getRepeat_value();
            }

            if (effectTime.getAppoint_time() != null) {
                if (effectTime.getAppoint_time().getStart_time() != null) {
                    startTime = effectTime.getAppoint_time().getStart_time().getTime_value();
                }

                if (effectTime.getAppoint_time().getEnd_time() != null) {
                    endTime = effectTime.getAppoint_time().getEnd_time().getTime_value();
                    // An end time with day_type 1 is prefixed with the next_day string.
                    if (effectTime.getAppoint_time().getEnd_time().getDay_type() == 1) {
                        endTime = AppTrace.getContext().getString(R.string.next_day) + endTime;
                    }
                }
            }

            // Effect type 0 shows only the repeat text. Any other type appends " start-end", where
            // a missing start or end time leaves that side empty.
            if (effectTime.getEffect_type() == 0) {
                description = repeat;
            } else {
                description = repeat + " " + startTime + "-" + endTime;
            }
        }
        return description;
    }

    public static InputFilter engChineseFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Pattern p = Pattern.compile("[0-9a-zA-Z|\u4e00-\u9fa5]+");
            Matcher m = p.matcher(source);
            // Returning "" drops the whole inserted chunk, while null keeps it. A deletion passes
            // an empty source, which fails the match, but replacing it with "" still deletes as
            // intended.
            if (!m.matches())
                return "";
            return null;
        }
    };

}
