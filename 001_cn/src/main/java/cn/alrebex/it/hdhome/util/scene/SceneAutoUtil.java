/*
 * Turns scene and device data into Android drawable resource ids and into display names. Icon
 * lookups resolve a drawable by name with Resources.getIdentifier, or with R.drawable reflection
 * for backgrounds, and fall back to a default drawable when the name gives no id. Name helpers
 * strip digits from the scene name and prefix a room name when the room id is positive. All
 * methods are static and keep no state.
 */
package cn.alrebex.it.hdhome.util.scene;

import android.content.Context;
import android.text.TextUtils;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.model.RoomModel;
import cn.alrebex.it.hdhome.protocol.scene.bean.SceneInfoBean;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.logger.BHLog;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SceneAutoUtil {
    private static final String TAG = SceneAutoUtil.class.getSimpleName();

    public static int getIconId(Context context, SceneInfoBean sceneInfoBean){
        int resId = -1;
        // Type 2 marks a security scene, whose icon name gets a state suffix. For example, icon
        // "ic_guard" with isOpen true looks up "ic_guard_on", and with isOpen false
        // "ic_guard_off". Any other type uses the icon name unchanged.
        if (sceneInfoBean.getType() == 2){
            // 安防场景
            String iconStatus = sceneInfoBean.isOpen() ? "_on" : "_off";
            resId = getIconId(context, sceneInfoBean.getIcon() + iconStatus);
        } else {
            resId = getIconId(context, sceneInfoBean.getIcon());
        }
        return resId;
    }

    public static int getIconId(Context context, String sceneName, String sceneIcon){
        int resId = -1;
        // Decides by text instead of type. The scene name must contain the localized safety
        // string, and the suffix is _on only if the name also contains the safety_open string, so
        // the result depends on the current locale.
        if (sceneName.contains(context.getString(R.string.safety))){
            //安防场景
            resId = getIconId(context, sceneIcon + (sceneName.contains(context.getString(R.string.safety_open)) ? "_on" : "_off"));
        } else {
            resId = getIconId(context, sceneIcon);
        }
        return resId;
    }

    public static int getIconId(Context context, String sceneIcon){
        int resImgId = 0;
        // Returns 0 without trying the default drawable.
        if (context.getResources() == null) {
            BHLog.e(TAG, "getResource getResources() null");
            return resImgId;
        }
        //加载自定义图片
        try {
            if(!TextUtils.isEmpty(sceneIcon)){
                // getIdentifier returns 0 when no drawable of that name exists, which falls
                // through to the default below; a null or empty icon skips straight to the
                // default.
                resImgId = context.getResources().getIdentifier(sceneIcon, "drawable", context.getPackageName());
                if (resImgId <= 0){
                    resImgId = 0;
                }
            }
            //加载默认图片
            if(resImgId <= 0){
                resImgId = context.getResources().getIdentifier("ic_scene_default", "drawable", context.getPackageName());
            }
        } catch (Exception e) {
            BHLog.e(TAG, "getResource exception");
            e.printStackTrace();
        }
        return resImgId;
    }

    /**
     * 首页的scene的背景图片
     * @param context
     * @param imgPath
     * @return
     */
    public static int getSceneBigBackground(Context context, String imgPath) {
        int resImgId = 0;
        if (context.getResources() != null && !TextUtils.isEmpty(imgPath)) {
            //加载自定义图片
            //获取不含后缀的文件名
            String [] arr = imgPath.split("/");
            String imgName = arr[arr.length - 1];
            if (!TextUtils.isEmpty(imgName) && imgName.endsWith(".png")){
                String [] arr1 = imgName.split("\\.");
                imgName = arr1[0];
            }
            try {
                if(!TextUtils.isEmpty(imgName)){
                    Class res = R.drawable.class;
                    // Looks the name up as a static field of R.drawable by reflection. A missing
                    // field throws NoSuchFieldException, which is caught below; the result then
                    // stays 0 and the default lookup is skipped.
                    Field field = res.getDeclaredField(imgName);
                    resImgId = field.getInt(res);
                    if (resImgId <= 0){
                        resImgId = 0;
                    }
                }
                //加载默认图片
                if(resImgId <= 0){
                    resImgId = context.getResources().getIdentifier("cj_img_default", "drawable", context.getPackageName());
                }
            } catch (Exception e) {
                BHLog.e(TAG, "getResource exception");
                e.printStackTrace();
            }
        } else {
            // Also reached when imgPath is empty, not only when resources are null; the result is
            // 0 in both cases.
            BHLog.e(TAG, "getResource getResources() null");
        }
        return resImgId;
    }

    public static int  getAutoDeviceIcon(int cId) {
        int resImgId = getDeviceIconsOffline(cId)[0];
        return resImgId;
    }

    /**
     * 获取设备离线图标
     *
     * @param cidType
     */
    private static int[] getDeviceIconsOffline(int cidType) {
        // For example, cid 2 builds "ic_curtain_icon" + "_offline" = "ic_curtain_icon_offline",
        // and an unknown cid yields just "_offline". A lookup that returns 0 falls back to
        // ic_btn_ac_lamp in both slots.
        String iconLower = getDeviceIconName(cidType) + "_offline";
        int resId = AppTrace.getContext().getResources().getIdentifier(iconLower,
                "drawable", AppTrace.getContext().getPackageName());
        if (resId > 0) {
            return new int[]{resId, resId};
        } else {
            return new int[]{R.drawable.ic_btn_ac_lamp, R.drawable.ic_btn_ac_lamp};
        }
    }

    /**
     * 根据cid获取图标名
     */
    private static String getDeviceIconName(int cid) {
        String iconName = "";
        // Maps category ids to base icon names. An unlisted id leaves the name empty, and only a
        // non-empty name is wrapped as ic_<name>_icon.
        switch (cid) {
            case 1://空调
                iconName = "air_condition";
                break;
            case 2://窗帘
                iconName = "curtain";
                break;
            case 3://电视
                iconName = "tv";
                break;
            case 7://摄像头
                iconName = "camera";
                break;
            case 9://空气质量检测器
                iconName = "air_quality_detector";
                break;
            case 18://空气净化器
                iconName = "air_cleaner";
                break;
            case 17://洗衣机
                iconName = "washing_machine";
                break;
            case 16://智能衣架
                iconName = "intelligent_clothes";
                break;
            case 23://智能房门锁
                iconName = "ai_door_lock";
                break;
            case 133://扫地机器人
                iconName = "sweep_robot";
                break;
            case 141://可燃气体探测器
                iconName = "gas_leak";
                break;
            case 142://烟雾探测器
                iconName = "smoke_sernsor";
                break;
            case 144://温湿度传感器
                iconName = "temperature_sensor";
                break;
            case 139://门磁传感器
                iconName = "door_contact";
                break;
            case 161://体脂秤
                iconName = "body_fat_scales";
                break;
            case 162://血压计
                iconName = "blood_pressure";
                break;
            case 138://体感传感器
                iconName = "somatosensation";
                break;
            case 134://紧急按钮
                iconName = "emergency_button";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(iconName)) {
            return "ic_" + iconName + "_icon";
        }
        return iconName;
    }

    /**
     * 拼接场景所属房间名与场景名
     * @param sceneBean
     * @return
     */
    public static String getSceneName(SceneInfoBean sceneBean){
        long roomId = sceneBean.getRoom_id();
        String roomName = sceneBean.getRoom_name();
        // Digits are removed before display, so room "Bedroom" with scene "Sleep2" gives "Bedroom
        // | Sleep". The bean's own room name is used first, and RoomModel is asked only when that
        // name is empty. With no room name, or a room id of 0 or less, the bare scene name is
        // returned.
        String sceneName = deleteDigit(sceneBean.getScene_name());
        String allSceneName = sceneName;
        if (roomId > 0){
            roomName = !TextUtils.isEmpty(roomName) ? roomName : RoomModel.getInstance().getRoomNameById(roomId);
            if (!TextUtils.isEmpty(roomName)){
                allSceneName = roomName + " | " + sceneName;
            }
        }
        return allSceneName;
    }
    public static String getSceneName(long roomId, String sceneName) {
        String name = deleteDigit(sceneName);
        if (roomId > 0) {
            String rootName = RoomModel.getInstance().getRoomNameById(roomId);
            if (!TextUtils.isEmpty(rootName)) {
                name = rootName + " | " + name;
            }
        }
        return name;
    }

    public static String getAutoSceneName(long roomId, String sceneName) {
        String name = deleteDigit(sceneName);
        if (roomId > 0) {
            String rootName = RoomModel.getInstance().getRoomNameById(roomId);
            if (!TextUtils.isEmpty(rootName)) {
                // Passes the room name and then the scene name as the two format arguments of the
                // localized open_a_scene string; without a room, the digit-stripped scene name is
                // returned.
                name = String.format(AppTrace.getContext().getString(R.string.open_a_scene), rootName, name);
            }
        }
        return name;
    }

    /**
     * 去掉字符串里面的数字
     * @param info
     * @return
     */
    public static String deleteDigit(String info){
        // \d here matches only ASCII 0 to 9, so "Scene12" becomes "Scene" while other digit forms
        // stay. A null info throws NullPointerException from matcher, and the pattern is
        // recompiled on every call.
        Pattern p= Pattern.compile("[\\d]");
        Matcher m= p.matcher(info);
        return m.replaceAll("");
    }
}
