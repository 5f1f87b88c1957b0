/*
 * Turns stored device records into what the home screen shows: a status line, a drawable id for
 * the device icon, a card background, a sub-type label and a cached snapshot path. Icons are found
 * by name at runtime: getDeviceIconName builds a base name from category, sub-category and a
 * count; the open, close, offline and curtain methods then add a state suffix and an optional
 * "_big" suffix. Each looks the name up with getIdentifier, retries without "_big", and finally
 * falls back to a fixed lamp drawable. The static block pairs washing-machine mode keys with
 * localized names, so AppTrace must already hold a context when the class first loads.
 */
package cn.alrebex.it.hdhome.base.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.deviceutils.LightUtil;
import cn.alrebex.it.hdhome.base.network.model.entity.device.BaseAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CleanRobotBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.CurtainAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.SocketAttrBean;
import cn.alrebex.it.hdhome.base.network.model.entity.device.WashingMachineAttrBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.SwitchAttrBean;
import cn.alrebex.it.hdhome.service.DeviceBiz;
import cn.alrebex.it.hdhome.util.device.DeviceUtil;
import cn.alrebex.it.hdtoolkits.app.AppTrace;
import cn.alrebex.it.hdtoolkits.screen.ScreenUtils;
import cn.alrebex.it.hdtoolkits.storage.SPUtils;
import cn.alrebex.it.logger.BHLog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless helper apart from the isDebug flag and the mode-name list built once in the static
 * block; every member is static.
 */
public class DeviceStatusUtil {
    private static final String TAG = DeviceStatusUtil.class.getSimpleName();

    /**
     * Values of the washing machine's status field, used as switch labels in
     * getWashingMachineStatus.
     */
    static final String STATUS_SWITCH_ON = "switch_on";
    static final String STATUS_SWITCH_OFF = "switch_off";
    static final String STATUS_OFFLINE = "offline";

    /**
     * Run, pause, finish and standby values of the same status field; each maps to its own
     * localized title.
     */
    static final String STATUS_RUN = "run";      //运行
    static final String STATUS_PAUSE = "halt";  //暂停
    static final String STATUS_FINISH = "finish";  //结束
    static final String STATUS_STANDBY = "standby";//待机

    /**
     * Gates only the verbose logging in the icon methods; it changes no result.
     */
    private static boolean isDebug = false;

    /**
     * Sets the status text and its color on a card. Offline always wins and shows the offline text
     * in the offline color. Otherwise the online color is set first and the category picks the
     * text. Categories 2 and 181, and category 5 devices that DeviceUtil.isBrightness accepts,
     * keep whatever text the view already had. Null arguments only log.
     */
    @SuppressLint("StringFormatMatches")
    public static void setTextStatus(TextView statusTv, RoomDevice roomDevice, boolean isOpen) {
        // Both arguments are needed because the text and the device state come from different
        // sources; a null on either side skips all updates.
        if (roomDevice != null && statusTv != null) {
            int cid = roomDevice.getDevice_category_id();
            if (DeviceUtil.deviceOffline(roomDevice)) {//如果该设备为离线，那么显示已离线
                statusTv.setText(R.string.already_offline);

                statusTv.setTextColor(AppTrace.getContext().getResources().getColor(R.color.home_card_text_offline_color));

            } else {//正常情况 显示逻辑
                // The color is set before the switch so that cases which leave the text unchanged
                // still get the online color.
                statusTv.setTextColor(AppTrace.getContext().getResources().getColor(R.color.home_card_text_online_color));

                switch (cid) {
                    // No text is set here, so the caller is expected to fill the status for these
                    // categories.
                    case 2://窗帘处理
                    case 181:
                        break;
                    case 3://电视
                        // Business id 106 shows the generic online text and never the open or
                        // closed text.
                        if (roomDevice.getBusiness_id() == 106) {
                            statusTv.setText(R.string.online);
                            break;
                        }
                        if (isOpen) {
                            statusTv.setText(R.string.tv_already_open);
                        } else {
                            statusTv.setText(R.string.tv_already_close);
                        }
                        break;
                    case 5://灯处理
                        // When DeviceUtil.isBrightness is true, the text is left as it was, like
                        // the curtain case.
                        if (DeviceUtil.isBrightness(roomDevice)) {
                            break;
                        }
                        if (isOpen) {
                            statusTv.setText(R.string.open_already);
                        } else {
                            statusTv.setText(R.string.close_already);
                        }
                        break;
                    case 17://洗衣机
                        statusTv.setText(getWashingMachineStatus(roomDevice));
                        break;
                    case 133://扫地机器人
                        statusTv.setText(getModeTitle(roomDevice));
                        break;
                    case 141://gas
                    case 142://SMOKE_SENSOR
                    case 144://TEMPERATURE_SENSOR
                    case 145://WATER_SENSOR
                    case 175:
                        statusTv.setText(R.string.monitor);
                        break;
                    case 202:
                        if (isOpen) {
                            statusTv.setText(R.string.open_already);
                        } else {
                            statusTv.setText(R.string.close_already);
                        }
                        break;
                    case 203:
                        // Only business 103 sockets whose sub-category is not 5195 show energy
                        // use. Every other 203 device falls through to the powered or unpowered
                        // text below.
                        if (roomDevice.getBusiness_id() == 103) {
                            if (roomDevice.getCategory_sub() != 5195) {
                                // The baseline reading is stored per device UUID in preferences,
                                // with 0 when none exists. The text shows the current reading
                                // minus this baseline.
                                int lastElectrical =
                                        SPUtils.getInt("file_name_electrical", roomDevice.getDevice_uuid(), 0);
                                SocketAttrBean socketAttrBean = roomDevice.decodeAttributeAlways(SocketAttrBean.class);
                                statusTv.setText(getElectrical(socketAttrBean, String.valueOf(lastElectrical)));
                                break;
                            }
                        }
                        if (isOpen) {
                            statusTv.setText(R.string.already_electrify);
                        } else {
                            statusTv.setText(R.string.already_electrify_interrupt);
                        }
                        break;
                    // Any category not listed, including unknown ids, just shows the online text.
                    default:
                        statusTv.setText(R.string.online);
                        break;
                }
            }
        } else {
            BHLog.i(TAG, "roomDevice or statusTv is null !");
        }
    }

    /**
     * Formats the difference between the socket's current reading and a baseline as "today's
     * electricity". lastElectrical must be a decimal integer string, because Integer.parseInt
     * throws on anything else.
     */
    @SuppressLint("StringFormatMatches")
    public static String getElectrical(SocketAttrBean socketAttrBean, String lastElectrical) {
        // The division by 1000.0 keeps the result fractional. For example, a reading of 1234 with
        // a baseline of 0 gives 1.234.
        double dElectrical = (socketAttrBean.getElectrical() - Integer.parseInt(lastElectrical)) / 1000.0;
        // Anything below 0.1 is shown as the literal "0.0", and this includes negative values when
        // the baseline is higher than the reading.
        if (dElectrical < 0.1) {
            return String.format(AppTrace.getContext().getString(R.string.electricity_today), "0.0");
        } else if (dElectrical >= 0.1 && dElectrical < 1) {
            return String.format(AppTrace.getContext().getString(R.string.electricity_today), dElectrical);
        } else {
            // At 1 or more, the value is rounded half-up to one decimal. For example, 1.234
            // becomes 1.2 and 2.25 becomes 2.3. new BigDecimal(double) uses the exact binary
            // value, so the tie cases follow that value.
            dElectrical = new BigDecimal(dElectrical).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return String.format(AppTrace.getContext().getString(R.string.electricity_today), dElectrical);
        }
    }


    /**
     * Returns true when the device should not get a detail page. Null gives false and offline
     * gives true. After that, categories 203 and 1 and lights that LightUtil.isQMLight accepts
     * give false. The rest depend on category and virtual device type.
     */
    public static boolean isNoDetail(RoomDevice roomDevice) {
        boolean isNoDetail = false;

        if (roomDevice == null) {
            isNoDetail = false;
        } else if (DeviceUtil.deviceOffline(roomDevice)) {
            isNoDetail = true;
        } else {
            int cid = roomDevice.getDevice_category_id();
            int isGroup = roomDevice.getVirtual_device_type();
            int subId = roomDevice.getCategory_sub();
            // These checks come before the switch so that they win over the light rules below. A
            // QM light in category 5 returns false even if it is a group of type 1.
            if (cid == 203
                    || cid == 1
                    || LightUtil.isQMLight(roomDevice)) {
                isNoDetail = false;
            } else {
                // Example: category 5 with virtual type 0 and sub 5191 is not in the sub list, so
                // it gets true (no detail). The same light with sub 5099 gets false.
                switch (cid) {
                    case 2://窗帘
                    case 181://推窗器
                    case 182:
                        isNoDetail = true;
                        break;
                    case 5: //灯
                        // Virtual type 1 gives no detail and type 9 gives detail. Type 0 depends
                        // on the sub-category, and any other type gives no detail.
                        if (isGroup == 1) {
                            isNoDetail = true;
                        } else if (isGroup == 9) {
                            isNoDetail = false;
                        } else if (isGroup == 0) {
                            if (subId == 5098 || subId == 5096
                                    || subId == 5097 || subId == 5099
                                    || subId == 5210 || subId == 5211) {
                                isNoDetail = false;
                            } else {
                                isNoDetail = true;
                            }
                        } else {
                            isNoDetail = true;
                        }

                        break;
                    default:
                        // For every other category, only virtual types 8, 9, 0 and 5 have a detail
                        // page.
                        if (isGroup == 8 || isGroup == 9 || isGroup == 0 || isGroup == 5) {
                            isNoDetail = false;
                        } else {
                            isNoDetail = true;
                        }
                        break;
                }
            }

        }
        return isNoDetail;
    }

    /**
     * Same as the four-argument form with isSmall true, so no "_big" name is tried.
     */
    public static int getCurtainIcon(int curtainPercent, RoomDevice roomDevice) {
        return getCurtainIcon(curtainPercent,roomDevice,true);
    }

    /**
     * Picks a single-curtain drawable from the open percentage. 0 maps to "close", 100 to "open",
     * any other value to "middle", and offline overrides all of them. Example: category 2, sub
     * 5205 at 40 percent online builds "ic_rolling1_icon_middle". Unlike the open and close
     * methods, the group tag is not checked before adding "_big".
     */
    public static int getCurtainIcon(int curtainPercent, RoomDevice roomDevice,boolean isSmall) {
        StringBuilder iconNameSB = new StringBuilder();
        String end = "";
        // Offline is checked first, so the percentage is ignored for offline devices.
        if (DeviceUtil.deviceOffline(roomDevice)) {
            end = STATUS_OFFLINE;
        } else {
            if (curtainPercent == 0) {
                end = "close";
            } else if (curtainPercent == 100) {
                end = "open";
            } else {
                end = "middle";
            }
        }
        // A count of 1 makes getDeviceIconName pick the single-track names, such as curtain1,
        // rolling1 or window_pusher.
        String iconName = getDeviceIconName(roomDevice,1);

        iconNameSB.append(iconName).append("_").append(end);
        // The name without "_big" is kept so the lookup can fall back to the small drawable.
        String iconNameSmallIcon = iconNameSB.toString();// 小图标

        if(!isSmall){
            iconNameSB.append("_big");
        }

        // getIdentifier returns 0 when no drawable has that name.
        int resId = AppTrace.getContext().getResources().getIdentifier(iconNameSB.toString(), "drawable", AppTrace.getContext().getPackageName());

        if(resId == 0){
            resId = AppTrace.getContext().getResources().getIdentifier(iconNameSmallIcon, "drawable", AppTrace.getContext().getPackageName());

            if(isDebug){
                BHLog.i(TAG, "getDeviceIconsClose roomDevice = " + roomDevice.getDevice_name()+"iconNameSmallIcon = "+iconNameSmallIcon +" ,resId = "+ resId);
            }
        }

        if (isDebug) {
            BHLog.i(TAG, "getCurtainIcon roomDevice = " + roomDevice.getDevice_name() + " ,curtainPercent = " + curtainPercent + " ,iconNameSB = " + iconNameSB.toString() + " ,resId = " + resId);
        }

        // With both lookups failed, getDefaultIcon strips "_big" once more and, failing that,
        // returns the lamp drawable.
        if (resId <= 0) {
            resId = getDefaultIcon(iconNameSB.toString());
        }
        return resId;
    }
    /**
     * Two-track variant with small icons.
     */
    public static int getCurtainTwoIcon(int curtainPercent1,int curtainPercent2, RoomDevice roomDevice,boolean isOnline) {
        return getCurtainTwoIcon(curtainPercent1,curtainPercent2, roomDevice, isOnline,true);
    }

    /**
     * Builds a name from two independent percentages, for example 0 and 100 give
     * "ic_curtain2_icon_close_open". Offline state comes from isOnline and not from the device.
     * The count of 2 selects curtain2, rolling2 or tuichuangqi2 as the base. Offline uses one
     * suffix for both tracks.
     */
    public static int getCurtainTwoIcon(int curtainPercent1, int curtainPercent2, RoomDevice roomDevice, boolean isOnline, boolean isSmall) {
        StringBuilder iconNameSB = new StringBuilder();

        String iconName = getDeviceIconName(roomDevice,2);

        if(!isOnline){
            String end = STATUS_OFFLINE;
            iconNameSB.append(iconName).append("_").append(end);
        }else{
            String start1;
            if (curtainPercent1 == 0) {
                start1 = "close";
            } else if (curtainPercent1 == 100) {
                start1 = "open";
            } else {
                start1 = "middle";
            }
            String end1;
            if (curtainPercent2 == 0) {
                end1 = "close";
            } else if (curtainPercent2 == 100) {
                end1 = "open";
            } else {
                end1 = "middle";
            }

            // The first percentage always forms the middle part and the second the last part, so
            // swapping them changes the drawable.
            iconNameSB.append(iconName).append("_").append(start1).append("_").append(end1);
        }
        String iconNameSmallIcon = iconNameSB.toString();// 小图标

        if(!isSmall){
            iconNameSB.append("_big");
        }

        int resId = AppTrace.getContext().getResources().getIdentifier(iconNameSB.toString(), "drawable", AppTrace.getContext().getPackageName());

        if(resId == 0){
            resId = AppTrace.getContext().getResources().getIdentifier(iconNameSmallIcon, "drawable", AppTrace.getContext().getPackageName());

            if(isDebug){
                BHLog.i(TAG, "getCurtainTwoIcon roomDevice = " + roomDevice.getDevice_name()+"iconNameSmallIcon = "+iconNameSmallIcon +" ,resId = "+ resId);
            }
        }

        if (isDebug) {
            BHLog.i(TAG, "getCurtainTwoIcon roomDevice = " + roomDevice.getDevice_name() + "iconNameSB = " + iconNameSB.toString() + " ,resId = " + resId);
        }
        if (resId <= 0) {
            resId = getDefaultIcon(iconNameSB.toString());
        }
        return resId;
    }

    public static int getDeviceIconsOpen(RoomDevice roomDevice, int lightCount) {
        return getDeviceIconsOpen(roomDevice,lightCount,true);
    }
    /**
     * Builds "<base>_on", or "<base>_open" for categories 2 and 181, and resolves it with the
     * usual big-then-small-then-default fallback. Category -11111 skips name lookup and returns
     * the fixed scene icon. An empty base from an unknown category leaves only the suffix, which
     * ends on the lamp default unless such a drawable exists.
     */
    public static int getDeviceIconsOpen(RoomDevice roomDevice, int lightCount,boolean isSmall) {
        int resId;
        int cId = roomDevice.getDevice_category_id();
        if (cId == -11111) {
            resId = R.drawable.ic_scene_huanjing;
        } else {
            String end = "_on";
            if (cId == 2 || cId == 181) {
                end = "_open";
            }
            String iconName = getDeviceIconName(roomDevice, lightCount) + end;
            String iconNameSmallIcon = iconName;// 小图标
            // Devices with group tag 1001 always get the small name, even when a big icon is asked
            // for.
            if(!isSmall && roomDevice.getGroup_tag_id()!=1001L) {// 非小图且分组不是1001时，使用大图标
                iconName = iconName + "_big";
            }
            // Example: a category 3 device with isSmall false and another group tag tries
            // "ic_tv_icon_on_big" first, then "ic_tv_icon_on".
            resId = AppTrace.getContext().getResources().getIdentifier(iconName, "drawable", AppTrace.getContext().getPackageName());

            if(resId == 0){
                resId = AppTrace.getContext().getResources().getIdentifier(iconNameSmallIcon, "drawable", AppTrace.getContext().getPackageName());

                if(isDebug){
                    BHLog.i(TAG, "getDeviceIconsOpen roomDevice = " + roomDevice.getDevice_name()+"iconNameSmallIcon = "+iconNameSmallIcon +" ,resId = "+ resId);
                }
            }

            if (isDebug) {
                BHLog.i(TAG, "getDeviceIconsOpen roomDevice = " + roomDevice.getDevice_name() + "iconName = " + iconName + " ,resId = " + resId);
            }
            if (resId <= 0) {
                resId = getDefaultIcon(iconName);
            }
        }
        return resId;
    }

    /**
     * 获取默认图标
     */
    private static int getDefaultIcon(String iconName) {

        // The first lookup only runs for names with "_big"; removing it restores the small name
        // that callers build.
        int resId;
        if(iconName.contains("_big")){// 找不到大图标时，去掉"_big"后按小图名查找
            String iconNameNew = iconName.replaceAll("_big","");
            resId = AppTrace.getContext().getResources().getIdentifier(iconNameNew, "drawable", AppTrace.getContext().getPackageName());
            if(resId>0){
                return resId;
            }
        }

        // Last resort shared by all icon methods, so a wrong or missing name shows this drawable
        // instead of failing.
        return R.drawable.ic_btn_ac_lamp;
    }

    /**
     * Single-item open icon with small size.
     */
    public static int getDeviceIconsOpen(RoomDevice roomDevice) {
        return getDeviceIconsOpen(roomDevice, 1);
    }

    public static int getDeviceIconsClose(RoomDevice roomDevice, int loadCount) {
        return getDeviceIconsClose(roomDevice,loadCount,true);
    }
    /**
     * Mirror of getDeviceIconsOpen for the closed state, with "_off", or "_close" for categories 2
     * and 181. This method does not handle category -11111 separately.
     */
    public static int getDeviceIconsClose(RoomDevice roomDevice, int loadCount, boolean isSmall) {
        int resId;

        int cId = roomDevice.getDevice_category_id();
        String end = "_off";
        if (cId == 2 || cId == 181) {
            end = "_close";
        }
        String iconName = getDeviceIconName(roomDevice, loadCount) + end;

        if(iconName.contains("ai_pad")){// ai_pad 始终使用开启状态的图标
            // Example: "ic_ai_pad_square_icon_off" becomes "ic_ai_pad_square_icon_on". replace
            // changes every "off" in the name, and the built names here have it only in the
            // suffix.
            iconName = iconName.replace("off", "on");
        }

        String iconNameSmallIcon = iconName;// 小图标
        // The group tag check runs after the AI pad rename, so the renamed name is the one that
        // gets "_big".
        if(!isSmall && roomDevice.getGroup_tag_id()!=1001L) {// 非小图且分组不是1001时，使用大图标
            iconName = iconName + "_big";
        }

        resId = AppTrace.getContext().getResources().getIdentifier(iconName, "drawable", AppTrace.getContext().getPackageName());

        if(resId == 0){
            resId = AppTrace.getContext().getResources().getIdentifier(iconNameSmallIcon, "drawable", AppTrace.getContext().getPackageName());

            if(isDebug){
                BHLog.i(TAG, "getDeviceIconsClose roomDevice = " + roomDevice.getDevice_name()+"iconNameSmallIcon = "+iconNameSmallIcon +" ,resId = "+ resId);
            }
        }
        if (isDebug) {
            BHLog.i(TAG, "getDeviceIconsClose roomDevice = " + roomDevice.getDevice_name() + "iconName = " + iconName + " ,resId = " + resId);
        }

        if (resId <= 0) {
            resId = getDefaultIcon(iconName);
        }

        return resId;
    }

    public static int getDeviceIconsOffline(RoomDevice roomDevice, int lightCount) {
        return getDeviceIconsOffline(roomDevice,lightCount,true);
    }

    /**
     * Offline icon, built as "<base>_offline" with the same size rules and fallback chain as the
     * open and closed forms.
     */
    public static int getDeviceIconsOffline(RoomDevice roomDevice, int lightCount, boolean isSmall) {
        int resId;
        String iconName = getDeviceIconName(roomDevice, lightCount) + "_offline";

        if(iconName.contains("ai_pad")){// ai_pad 始终使用开启状态的图标
            // "_offline" becomes "_on", so an AI pad looks the same online or offline.
            iconName = iconName.replace("offline", "on");
        }

        String iconNameSmallIcon = iconName;// 小图标

        if(!isSmall && roomDevice.getGroup_tag_id()!=1001L) {// 非小图且分组不是1001时，使用大图标
            iconName = iconName + "_big";
        }

        resId = AppTrace.getContext().getResources().getIdentifier(iconName, "drawable", AppTrace.getContext().getPackageName());

        if(resId == 0){
            resId = AppTrace.getContext().getResources().getIdentifier(iconNameSmallIcon, "drawable", AppTrace.getContext().getPackageName());

            if(isDebug){
                BHLog.i(TAG, "getDeviceIconsOffline roomDevice = " + roomDevice.getDevice_name()+"iconNameSmallIcon = "+iconNameSmallIcon +" ,resId = "+ resId);
            }
        }

        if (isDebug) {
            BHLog.i(TAG, "getDeviceIconsOffline roomDevice = " + roomDevice.getDevice_name() + "iconName = " + iconName + " ,resId = " + resId);
        }
        if (resId <= 0) {
            resId = getDefaultIcon(iconName);
        }
        return resId;
    }

    /**
     * Returns "ic_<name>_icon" for known categories, or "" for null or unknown ones. lightCount
     * selects multi-item variants for some categories. The sub-category and virtual type choose
     * variants for others. Callers add state suffixes to this base.
     */
    public static String getDeviceIconName(RoomDevice roomDevice, int lightCount){
        String name = "";
        if (roomDevice == null) {
            BHLog.i(TAG, "getDeviceIconName, roomDevice = null");
        } else {
            int cid = roomDevice.getDevice_category_id();
            int subId = roomDevice.getCategory_sub();
            int virtualType = roomDevice.getVirtual_device_type();
            if (isDebug) {
                BHLog.i(TAG, "cid = " + cid + " ," + "subId = " + subId + " ," + "virtualType = " + virtualType);
            }
            // Each case only picks the middle part of the name; the "ic_" prefix and "_icon"
            // suffix are added once after the switch.
            switch (cid) {
                case 1://空调
                    // A count of 2 gives the "2" variant, counts above 2 give "3", and 1 or below
                    // gives the plain name.
                    if (lightCount == 2) {
                        name = "air_condition2";
                    } else if (lightCount > 2) {
                        name = "air_condition3";
                    } else {
                        name = "air_condition";
                    }
                    break;
                case 2://窗帘处理
                    // Sub 5213 always maps to window_pusher, whatever the count. For other subs,
                    // any count other than 1, including 0, gives the "2" variant.
                    if (subId == 5205) {
                        if (lightCount == 1) {
                            name = "rolling1";
                        } else {
                            name = "rolling2";
                        }
                    } else if (subId == 5213) {
                        name = "window_pusher";
                    } else {
                        if (lightCount == 1) {
                            name = "curtain1";
                        } else {
                            name = "curtain2";
                        }
                    }
                    break;
                case 181://推窗器
                    // Counts of 3 or more, and also 0 or negative counts, fall to tuichuangqi3.
                    if (lightCount == 1) {
                        name = "window_pusher";
                    } else if (lightCount == 2) {
                        name = "tuichuangqi2";
                    } else {
                        name = "tuichuangqi3";
                    }
                    break;
                case 177://新风面板
                    name = "new_wind_switch";
                    break;
                case 3://电视
                    name = "tv";
                    break;
                case 5://灯处理
                    // The light sub-type only matters when the count is 1 or less; multi-light
                    // cards ignore it.
                    if (lightCount == 2) {
                        name = "light2";
                    } else if (lightCount > 2) {
                        name = "light3";
                    } else {
                        if (subId == 5098) {
                            name = "lamp_belt";
                        } else if (subId == 5193) {
                            name = "night_light";
                        } else if (subId == 5191) {
                            name = "drop_light";
                        } else if (subId == 5099) {
                            name = "top_light";
                        } else if (subId == 5096) {
                            name = "down_light";
                        } else if (subId == 5097) {
                            name = "spot_light";
                        } else if (subId == 5192) {
                            name = "wall_light";
                        } else {
                            name = "default_light";
                        }
                    }
                    break;
                case 7://摄像头
                    name = "camera";
                    break;
                case 133:// 扫地机器人
                    name = "sweep_robot";
                    break;
                case 202://空气净化器
                    name = "purifier";
                    break;
                case 8:// 开关面板
                    // The channel count from the attribute picks switch01 to switch04. Counts
                    // other than 1, 2 or 3, including 0, give switch04. A missing attribute gives
                    // switch01.
                    SwitchAttrBean switchAttrBean = roomDevice.decodeAttributeAlways(SwitchAttrBean.class);
                    if (switchAttrBean == null) {
                        name = "switch01";
                    } else {
                        int num = switchAttrBean.getChan_num();
                        if (num == 1) {
                            name = "switch01";
                        } else if (num == 2) {
                            name = "switch02";
                        } else if (num == 3) {
                            name = "switch03";
                        } else {
                            name = "switch04";
                        }
                    }
                    break;
                case 9:// 空气质量
                    name = "air_quality_detector";
                    break;
                case 16://智能服饰
                    name = "intelligent_clothes";
                    break;
                case 17: //智能洗衣机
                    name = "washing_machine";
                    break;
                case 18://空气净化器
                    name = "air_cleaner";
                    break;
                case 25://智能插座3
                    name = "socket03";
                    break;
                case 203://智能插座
                    // && binds tighter than ||, so this reads as business 103, or business 0 with
                    // sub 5176. Only then is subId replaced by the socket attribute's icon code.
                    if (roomDevice.getBusiness_id() == 103
                            || roomDevice.getBusiness_id() == 0
                            && roomDevice.getCategory_sub() == 5176) {
                        SocketAttrBean socketAttrBean = roomDevice.decodeAttributeAlways(SocketAttrBean.class);
                        if (socketAttrBean == null) {
                            subId = 0;
                        } else {
                            String sockFlag = socketAttrBean.getIcon();
                            if (TextUtils.isEmpty(sockFlag)) {
                                subId = 0;
                            } else {
                                // The icon code must be a decimal string, because parseInt throws
                                // otherwise. Example: "20302" selects socket02.
                                subId = Integer.parseInt(sockFlag);
                            }
                        }
                    }
                    // Codes 20301 to 20304 pick the four socket names. Any other value, including
                    // 0 for a missing code, gives socket01.
                    if (subId == 20301) {
                        name = "socket01";
                    } else if (subId == 20302) {
                        name = "socket02";
                    } else if (subId == 20303) {
                        name = "socket03";
                    } else if (subId == 20304) {
                        name = "humidifier";
                    } else {
                        name = "socket01";
                    }
                    break;
                case 134://紧急按钮
                    name = "emergency_button";
                    break;
                case 23://AI-door
                    name = "ai_door_lock";
                    break;
                case 151://智能冰箱
                    name = "ice_box";
                    break;
                case 186://空调伴侣
                    name = "infrared_air_controller";
                    break;
                case 141://可燃气体(液化气)
                    name = "gas_leak";
                    break;
                case 142://烟雾传感器
                    name = "smoke_sernsor";
                    break;
                case 144://温度传感器
                    name = "temperature_sensor";
                    break;
                case 145://水浸传感器
                    name = "water_sensor";
                    break;
                case 139://门磁
                    name = "door_contact";
                    break;
                case 188://在场传感器
                    name = "presencesensor";
                    break;
                case 175://在场传感器
                    name = "occupancy_sensor";
                    break;
                case 190: //地暖
                    name = "heating";
                    break;
                case 187://智能床
                    name = "smart_bed";
                    break;
                case 164:// 中央空调
                    if (subId == 5228) {
                        name = "smartblelink";
                    } else {
                        name = "center_aircondition";
                    }
                    break;
                case 180://Z-Rateway
                case 182://Z-Rateway-智能开关面板
                    // Only virtual type 31 looks at the sub-category; every other type uses
                    // intelligent_node.
                    if (virtualType == 31) {// 设备子集
                        if (subId == 5214) {//风雨传感器
                            name = "windandrain_sensor";
                        } else if (subId == 5215) {//雾化玻璃
                            name = "atomized_glass";
                        } else if (subId == 5218) {//智能按键
                            name = "single_switch";
                        } else {
                            name = "intelligent_node";
                        }

                    } else {
                        name = "intelligent_node";
                    }
                    break;
                case 159://AI-Pad
                    // DeviceUtil.isButtonAiPad chooses between the rectangle and square pad names
                    // for category 159; category 176 is always square.
                    if (DeviceUtil.isButtonAiPad(roomDevice)) {
                        name = "ai_pad_rectangle";
                    } else {
                        name = "ai_pad_square";
                    }
                    break;
                case 176://AI-Pad
                    name = "ai_pad_square";
                    break;
                case 160:// 智能镜
                    name = "mirror";
                    break;
                case 161:// 智能体脂秤
                    name = "body_fat_scales";
                    break;
                case 162:// 血压仪
                    name = "blood_pressure";
                    break;
                case 138:// 体感机器人
                    name = "somatosensation";
                    break;
                case 183:// 人体红外遥控器
                    name = "controller";
                    break;
                case 205://智能马桶
                    name = "toilet";
                    break;
                case 189://智能枕头
                    name = "smart_pillow";
                    break;
                default:
                    name = "";
                    break;
            }
            // Example: category 3 gives "tv", which becomes "ic_tv_icon". An empty name stays
            // empty, with no prefix.
            if (!TextUtils.isEmpty(name)) {
                if (isDebug) {
                    BHLog.i(TAG, "getDeviceIconName, !TextUtils.isEmpty(name), name = ic_" + name + "_icon");
                }
                name = "ic_" + name + "_icon";
            } else {
                if (isDebug) {
                    BHLog.i(TAG, "getDeviceIconName, name = " + name);
                }
            }
        }
        return name;
    }
    // 获取操作记录图标
    public static int getOperationRecordIcon(int cateId, int subId, int modeValue, int businessId, String categoryIcon){
        // Builds a throwaway device from the record fields, so a log entry can be drawn like a
        // live device. modeValue 2 means off or closed; any other value means on or open.
        int resId;
        RoomDevice roomDevice = new RoomDevice();
        roomDevice.setDevice_category_id(cateId);
        roomDevice.setCategory_sub(subId);
        roomDevice.setBusiness_id(businessId);
        BaseAttrBean baseAttrBean = new BaseAttrBean();
        // The attribute is given connectivity "online", and no other fields are copied. Fields
        // other than category, sub-category and business id keep whatever a new RoomDevice holds.
        baseAttrBean.setConnectivity("online");
        roomDevice.setAttribute(baseAttrBean);

        int cId = roomDevice.getDevice_category_id();
        if (cId == 2 || cId == 181) {
            // Curtains become 0 or 100 percent, so the result is always the closed or open curtain
            // drawable, never the middle one.
            int curtainPercent = modeValue == 2 ? 0 : 100;
            resId = getCurtainIcon(curtainPercent, roomDevice);
        } else if (cId == 203 && roomDevice.getBusiness_id() == 103) {
            resId = getOperationSockIcon(modeValue, categoryIcon);
        } else {
            if(modeValue == 2){
                resId = getDeviceIconsClose(roomDevice, 1);
            } else {
                resId = getDeviceIconsOpen(roomDevice, 1);
            }
        }
        return resId;
    }

    /**
     * Maps a socket icon code to "ic_socketNN_icon_on" or "_off" without trying a big variant.
     * Code 20304 maps to socket04 here, while getDeviceIconName maps it to humidifier.
     */
    public static int getOperationSockIcon(int modeValue, String categoryIcon) {
        String name;
        int resId;

        int socket;
        // An empty or null code gives 0 and so socket01. A code that is not a number makes
        // parseInt throw.
        if (TextUtils.isEmpty(categoryIcon)) {
            socket = 0;
        } else {
            socket = Integer.parseInt(categoryIcon);
        }
        if (socket == 20301) {
            name = "socket01";
        } else if (socket == 20302) {
            name = "socket02";
        } else if (socket == 20303) {
            name = "socket03";
        } else if (socket == 20304) {
            name = "socket04";
        } else {
            name = "socket01";
        }

        // Only modeValue 2 selects the off drawable, matching getOperationRecordIcon.
        if(modeValue == 2){
            name = "ic_" + name + "_icon_off";
        } else {
            name = "ic_" + name + "_icon_on";
        }

        resId = AppTrace.getContext().getResources().getIdentifier(name, "drawable", AppTrace.getContext().getPackageName());
        if (resId <= 0) {
            resId = R.drawable.ic_btn_ac_lamp;
        }

        return resId;
    }

    /**
     * Picks one of four card backgrounds from the list position. The remainder modulo 8 is folded
     * so that 0 to 7 map to 0,1,2,3,1,0,3,2. Example: position 13 gives 5, which folds to 0, so
     * the name is "home_card_bg_0".
     */
    public static int getCardBgByPos(int adapterPos) {
        String name;
        int resId;

        // A negative position gives a negative remainder that is not folded. The resulting name
        // matches no drawable, so the lamp fallback is used.
        int bgIndex = adapterPos % 8;

        if (bgIndex == 4) {
            bgIndex = 1;
        } else if (bgIndex == 5) {
            bgIndex = 0;
        } else if (bgIndex == 6) {
            bgIndex = 3;
        } else if (bgIndex == 7) {
            bgIndex = 2;
        }
        // Together with isSmallCardPos, small-card positions always get index 0 or 2 and
        // large-card positions always get index 1 or 3.
        name = "home_card_bg_" + bgIndex;

        resId = AppTrace.getContext().getResources().getIdentifier(name, "drawable", AppTrace.getContext().getPackageName());

        if (resId <= 0) {
            resId = R.drawable.ic_btn_ac_lamp;
        }

        return resId;
    }

    /**
     * Same position folding as getCardBgByPos, but for the edit-mode drawable set
     * "home_card_bg_edit_N".
     */
    public static int getEditCardBgByPos(int adapterPos) {
        String name;
        int resId;

        int bgIndex = adapterPos % 8;

        if (bgIndex == 4) {
            bgIndex = 1;
        } else if (bgIndex == 5) {
            bgIndex = 0;
        } else if (bgIndex == 6) {
            bgIndex = 3;
        } else if (bgIndex == 7) {
            bgIndex = 2;
        }
        name = "home_card_bg_edit_" + bgIndex;

        resId = AppTrace.getContext().getResources().getIdentifier(name, "drawable", AppTrace.getContext().getPackageName());

        if (resId <= 0) {
            resId = R.drawable.ic_btn_ac_lamp;
        }

        return resId;
    }

    /**
     * Mode keys as sent by the washing machine, in order. Their position must match the localized
     * names in the washing_machine_mode_name array.
     */
    static final String[] WASH_CMD_EN = {"mix", "strong_wash", "dewatering", "rinse", "quick_wash", "wool", "shirt", "down_coat", "soft_wash",
            "underwear", "baby_clothes", "large_wash", "casual_clothes", "high_temp", "self_clean", "uv_degerming", "intelligence_wash",
            "cowboy", "aroma_fresh", "aroma_degerming", "drying"};

    /**
     * Filled once by the static block and then only read by getCmdZh.
     */
    static List<Pair> mWashCmdPairs = new ArrayList<Pair>();

    static {
        // Runs on first use of the class and pairs each key with the entry at the same index. The
        // resource array must hold at least as many entries as WASH_CMD_EN, or class loading fails
        // with an index error.
        String[] wash_cmd_cn = AppTrace.getContext().getResources().getStringArray(R.array.washing_machine_mode_name);
        for (int i = 0; i < WASH_CMD_EN.length; i++) {
            mWashCmdPairs.add(new Pair(WASH_CMD_EN[i], wash_cmd_cn[i]));
        }
    }

    /**
     * Single entry point for a device's current icon. Null gives the default icon and -11111 gives
     * the scene icon. Offline gives the offline icon. Categories 2 and 181 use the open percentage
     * when their attribute decodes. Everything else uses DeviceUtil.isOpen to choose the open or
     * closed icon, at count 1 and small size.
     */
    public static int getAllDeviceIcon(RoomDevice roomDevice) {
        int resId;
        if (roomDevice == null) {
            resId = R.drawable.ic_default_icon;
        } else {
            if (roomDevice.getDevice_category_id() == -11111) {
                resId = R.drawable.ic_scene_huanjing;
            } else if (DeviceUtil.deviceOffline(roomDevice)) {
                resId = DeviceStatusUtil.getDeviceIconsOffline(roomDevice, 1);
            } else {
                int cId = roomDevice.getDevice_category_id();
                // If the curtain attribute cannot be decoded, the code falls through to the open
                // or closed icons instead of the percentage-based ones.
                if (cId == 2 || cId == 181) {
                    CurtainAttrBean attrBean = roomDevice.decodeAttributeAlways(CurtainAttrBean.class);
                    if (attrBean != null) {
                        return DeviceStatusUtil.getCurtainIcon(attrBean.getOpen_percentage(), roomDevice);
                    }
                }
                if (DeviceUtil.isOpen(roomDevice)) {
                    resId = DeviceStatusUtil.getDeviceIconsOpen(roomDevice, 1);
                } else {
                    resId = DeviceStatusUtil.getDeviceIconsClose(roomDevice, 1);
                }
            }
        }
        return resId;
    }

    /**
     * 获取设备子集的图标
     */
    public static int getCategorySubIcon(RoomDevice device, int categorySub) {
        // Only category, sub-category and virtual type are copied, which is all the icon name
        // needs for the light and node sub-types. Example: category 180, virtual type 31 and sub
        // 5214 give "ic_windandrain_sensor_icon_off".
        RoomDevice roomDevice = new RoomDevice();
        roomDevice.setDevice_category_id(device.getDevice_category_id());
        roomDevice.setCategory_sub(categorySub);
        roomDevice.setVirtual_device_type(device.getVirtual_device_type());

        int resId = DeviceStatusUtil.getDeviceIconsClose(roomDevice, 1);
        return resId;
    }

    /**
     * 获取设备子集的名称
     */
    public static String getCategorySubName(int categoryId, int categorySub) {
        // Returns "" when the category or sub-category has no label. For category 2, any
        // sub-category other than 5205 gets the generic curtain label.
        String result = "";
        int resId = 0;

        switch (categoryId) {
            case 5://灯
                switch (categorySub) {
                    case 5005://默认类型
                        resId = R.string.TYPE_DEFAULT_LIGHT;
                        break;
                    case 5096://筒灯
                        resId = R.string.TYPE_DOWN_LIGHT;
                        break;
                    case 5097://射灯
                        resId = R.string.TYPE_SHOOT_LIGHT;
                        break;
                    case 5099://吸顶灯
                        resId = R.string.TYPE_TOP_LIGHT;
                        break;
                    case 5191://吊灯
                        resId = R.string.TYPE_DROP_LIGHT;
                        break;
                    case 5192://壁灯
                        resId = R.string.TYPE_WALL_LIGHT;
                        break;
                    case 5193://夜灯
                        resId = R.string.TYPE_NIGHT_LIGHT;
                        break;
                }
                break;
            case 182:// Z-Rateway-智能开关面板
            case 180:// Z-Rateway
                switch (categorySub) {
                    case 5214://风雨传感器
                        resId = R.string.TYPE_WIND_AND_RAIN_SENSOR;
                        break;
                    case 5215://雾化玻璃
                        resId = R.string.TYPE_ATOMIZED_GLASS;
                        break;
                    case 5218://智能开关
                        resId = R.string.TYPE_SINGLE_SWITCH;
                        break;
                }
                break;
            case 203:
                switch (categorySub) {
                    case 20301:
                        resId = R.string.TYPE_SOCKET_ONE;
                        break;
                    case 20302:
                        resId = R.string.TYPE_SOCKET_TWO;
                        break;
                    case 20303:
                        resId = R.string.TYPE_SOCKET_THREE;
                        break;
                    case 20304:
                        resId = R.string.TYPE_SOCKET_FOUR;
                        break;
                }
                break;
            case 2://窗帘
                switch (categorySub) {
                    case 5205:
                        resId = R.string.TYPE_ROLLER_BLIND;
                        break;
                    default:
                        resId = R.string.TYPE_WINDOW_CURTAINS;
                        break;
                }
                break;
        }

        // resId stays 0 for unmatched pairs, and getString is skipped for them.
        if (resId != 0) {
            result = AppTrace.getContext().getString(resId);
        }
        return result;
    }

    /**
     * Returns the snapshot path "<cache dir>/<fixed subfolder>/<uuid>.png" and creates the folder
     * if needed. With isNew true, the path is returned even when no file exists yet, so it can be
     * written to. With isNew false, a missing file gives "".
     */
    public static String getCameraPic(RoomDevice roomDevice, boolean isNew) {
        String result = "";
        // getCacheDir is app-private storage that the system may clear, so a snapshot found
        // earlier can disappear later.
        String path = AppTrace.getContext().getCacheDir().toString() + "/dahua";
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }
        result = path + "/" + roomDevice.getDevice_uuid() + ".png";

        // 不取最新截图且文件不存在时，返回""
        if (!isNew) {
            if (!new File(result).exists()) {
                result = "";
            }
        }
        return result;
    }

    /**
     * Maps the robot's status field to a string id, defaulting to standby. It re-reads the device
     * by UUID through DeviceBiz so the newest stored attributes are used. It falls back to the
     * passed device when the lookup returns null.
     */
    public static int getModeTitle(RoomDevice oldRoomDevice) {
        int strId = R.string.status_standby;

        DeviceBiz deviceBiz = new DeviceBiz();
        RoomDevice newRoomDevice = deviceBiz.getDeviceByUUID(oldRoomDevice.getDevice_uuid());

        if (newRoomDevice == null) {
            BHLog.e(TAG, "newRoomDevice is null !");
            newRoomDevice = oldRoomDevice;
        }

        // An empty attribute JSON keeps the standby default without decoding.
        if (TextUtils.isEmpty(newRoomDevice.getAttrJson())) {
            BHLog.e(TAG, "getModeTitle attr json null !");
        } else {
            CleanRobotBean cleanRobotBean = newRoomDevice.decodeAttributeAlways(CleanRobotBean.class);
            String status = cleanRobotBean.getStatus();
            if (status == null) {
                BHLog.e(TAG, "getModeTitle status null !");
            } else {
                // Unknown status values also fall back to standby, so new device states never
                // leave the view blank.
                switch (status) {
                    case "working":
                        strId = R.string.status_working;
                        break;
                    case "standby":
                        strId = R.string.status_standby;
                        break;
                    case "fault":
                        strId = R.string.status_fault;
                        break;
                    case "hibernation":
                        strId = R.string.status_hibernation;
                        break;
                    case "work_completed":
                        strId = R.string.status_work_completed;
                        break;
                    case "recharging":
                        strId = R.string.status_recharging;
                        break;
                    case "charging":
                        strId = R.string.status_charging;
                        break;
                    case "charge_completed":
                        strId = R.string.status_charge_completed;
                        break;
                    case "halt":
                        strId = R.string.status_halt;
                        break;
                    case "low_power":
                        strId = R.string.status_low_power;
                        break;
                    default:
                        strId = R.string.status_standby;
                }
            }
        }


        return strId;
    }

    /**
     * Builds the washing machine status line. A decoded, open and not-offline machine gets a title
     * from its status field. Anything else gets the closed text. A status not listed in the switch
     * returns "".
     */
    public static String getWashingMachineStatus(RoomDevice roomDevice) {
        String title = "";
        Context context = AppTrace.getContext();
        WashingMachineAttrBean washingMachineBean = roomDevice.decodeAttributeAlways(WashingMachineAttrBean.class);
        if (washingMachineBean != null && washingMachineBean.isOpen() && !TextUtils.equals(washingMachineBean.connectivity, "offline")) {//设备没有离线，且实际是开的
            String status = washingMachineBean.getStatus();
            switch (status) {
                case STATUS_SWITCH_ON: //开机
                    title = context.getString(R.string.wash_machine_online);
                    break;
                case STATUS_SWITCH_OFF: //关机
                    title = context.getString(R.string.wash_machine_close);
                    break;
                case STATUS_OFFLINE: //关机
                    title = context.getString(R.string.wash_machine_close);
                    break;
                case STATUS_RUN: //洗涤-洗涤模式 剩余****
                    String mode = washingMachineBean.getMode();
                    // Example: mode "rinse" with 75 left gives "<localized rinse>  <remaining
                    // text>1:15". An unknown mode adds an empty name before the two spaces.
                    title = getCmdZh(mode) + "  " + context.getString(R.string.remaining) + formatWashTime(washingMachineBean.getTime_left());
                    break;
                case STATUS_PAUSE: //暂停
                    title = context.getString(R.string.wash_machine_pause);
                    break;
                case STATUS_FINISH: //洗涤结束
                    title = context.getString(R.string.wash_machine_finish);
                    break;
                case STATUS_STANDBY: //待机
                    title = context.getString(R.string.wash_machine_standby);
                    break;
            }
        } else {
            // A decode failure, a closed machine and offline connectivity all share this closed
            // text.
            title = context.getString(R.string.tv_already_close);
        }
        return title;
    }

    /**
     * Formats the remaining count as "H:MM". -1 is the "unknown" marker and becomes "--:--".
     */
    private static String formatWashTime(int time_left) {
        String s;
        if (time_left == -1) {
            s = "--:--";
        } else {
            // Example: 125 gives h 2 and m 5, and m is zero-padded to "2:05". Other negative
            // values are not padded in the same way: -5 gives "0:0-5".
            int h = time_left / 60;
            int m = time_left % 60;
            if (m < 10) {
                s = h + ":" + "0" + m;
            } else {
                s = h + ":" + m;
            }
        }
        return s;
    }

    /**
     * 根据命令，获取中文
     */
    private static String getCmdZh(String cmd) {
        // Linear search over about twenty pairs. TextUtils.equals makes a null cmd match nothing
        // instead of throwing.
        for (Pair pair : mWashCmdPairs) {
            if (TextUtils.equals((String) pair.first, cmd)) {
                return (String) pair.second;
            }
        }
        // Unknown keys give "", so the caller's title still shows the remaining time.
        return "";
    }

    /**
     * view 切割
     *
     * @param radiusDp      切割角半径，单位dp,直接会转换为px
     */
    @TargetApi(21)
    public static void clipView(final View layoutContent, final int radiusDp) {
        // The provider is asked for the outline whenever the view needs it, so the rounded
        // rectangle follows the current width and height after layout or resize.
        layoutContent.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is converted from dp on each call, so the corners look the same on
                // screens of any density.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(radiusDp));
            }
        });
        // Without this flag the outline only affects shadows; with it, drawing is clipped to the
        // rounded shape.
        layoutContent.setClipToOutline(true);
    }

    /**
     * devIndex = 0,2,5,7 为小卡片
     */
    public static boolean isSmallCardPos(int devIndex) {
        // Positions 0, 2, 5 and 7 in each group of eight are small cards. For example, index 13
        // gives 5, which is small. Negative indexes give negative remainders and are never small.
        int posMod8 = devIndex % 8;
        return posMod8 == 0 || posMod8 == 2 || posMod8 == 5 || posMod8 == 7;
    }
}
