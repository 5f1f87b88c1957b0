/*
 * Opens app pages by route path through ARouter, so callers name a path constant instead of a
 * target class. Each method builds a postcard with ARouter.getInstance().build(path) and attaches
 * extras under fixed string keys. Some methods also add a transition pair or intent flags. The
 * postcard is then launched either with a Context, which is a plain start, or with an Activity and
 * a request code, which asks for a result. The class holds no state, but every key and path must
 * match exactly what the destination page registers and reads. Two methods bypass the router: one
 * starts a class found by name from a Fragment, and one hands a URL to a plain VIEW intent.
 */
package cn.alrebex.it.hdhome.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import cn.alrebex.it.hdhome.R;
import cn.alrebex.it.hdhome.base.adddevice.BaseExtraParams;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.device.RemoteProductModel;
import cn.alrebex.it.hdhome.base.network.model.hdtoolkit.room.RoomInfo;
import cn.alrebex.it.hdhome.entity.device.common.AddDeviceGuideInfo;
import cn.alrebex.it.hdhome.entity.device.common.FolderBean;
import cn.alrebex.it.hdhome.entity.device.common.RoomDevice;
import cn.alrebex.it.hdhome.entity.device.switcher.PanelOperateBean;
import cn.alrebex.it.hdtoolkits.app.AppTrace;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class RouteUtil {
    /**
     * Route paths use ARouter's form: a leading slash and at least two segments. The first segment
     * is the group, so ALL_DEVICE falls in group device. A path must equal the string registered
     * on the target page character for character.
     */
    public static final String ALL_DEVICE = "/device/all_device";
    public static final String ADD_ROUTER_GUIDE = "/router/add_router_guide";
    public static final String ROUTER_WAITING = "/router/router_waiting";

    public static final String COMMON_ADD_DEVICE_SELECT = "/device/CloudAddDeviceSelectActivity";    //设备型号选择 界面

    public static final String MAIN_ACTIVIYT = "/smartShell/start/main";    // 主界面

    /**
     * Equals the first segment of MAIN_ACTIVIYT, which is the group that path falls in.
     */
    public static final String GROUP_SMART_SHELL = "/smartShell";
    public static final String ADD_ROOM_DEVICE = "/device/add_room_device"; //添加设备

    public static final String COMMON_ADD_DEVICE_SELECT_CENTRAL = "/device/common_add_device_select_central";    //网关选择

    public static final String BATCH_CFG_NET_SELECT_PANEL = "/device/batch_cfg_net_select_panel";  ///< 面板选择界面路径
    public static final String BATCH_CFG_NET_WORK = "/device/batch_cfg_net_work";       ///< 批量配网界面路径

    public static final String COMMON_ADD_DEVICE_LIGHT_SETTINGS_COLOR = "/device/common_add_device_light_color_settings";

    public static final String INPUT_ROUTER_PWD = "/router/input_router_pwd";   ///< 输入网关密码
    public static final String ADD_ROUTER_FAILED = "/router/add_router_failed";  ///< 添加网关失败

    public static final String USE_HELP_WEBVIEW = "/use_help/webview";
    /**
     * Holds the same string as USE_HELP_WEBVIEW, so viewUseHelp and viewHelpCenter reach the same
     * page.
     */
    public static final String HELP_CENTER_WEBVIEW = "/use_help/webview";
    public static final String PILLOW_REPORT_WEBVIEW = "/pillow_report/webview";
    public static final String FILM_WEBVIEW = "/film/webview";   ///< 影片网络播放
    public static final String ROOM_INFO = "/room/room_info";  ///< 房间信息
    public static final String ROOM_DEVICE = "/room/room_device";
    public static final String ROOM_DEVICE_TRANSFER = "/room/room_device_transfer";  ///< 设备转移
    public static final String ROOM_DEVICES_MANAGE = "/room/room_devices_manage";   ///< 第三方设备管理

    public static final String ROOM_SENSOR_RECORD = "/room/room_sensor_record";

    public static final String COMMON_ADD_DEVICE_GUIDE = "/device/common_add_device_guide";
    public static final String COMMON_ADD_DEVICE_CONNECT_HINT = "/device/common_add_device_wifi_connect_hint";
    public static final String COMMON_ADD_DEVICE_SCAN = "/device/common_add_device_wifi_scan";
    public static final String COMMON_ADD_DEVICE_WIFI_SECRET = "/device/common_add_device_wifi_secret";
    public static final String COMMON_ADD_DEVICE_BINDED = "/device/common_add_device_binded";
    public static final String COMMON_ADD_DEVICE_EXECUTE = "/device/common_add_device_execute";
    public static final String COMMON_ADD_DEVICE_FAILED = "/device/common_add_device_failed";
    public static final String COMMON_ADD_DEVICE_SET_NAME = "/device/common_add_device_set_name";
    public static final String COMMON_ADD_DEVICE_SUCCESS = "/device/common_add_device_success";
    public static final String ADD_DEVICE_SUCCESS = "/device/add_device_success";

    public static final String COMMON_ADD_DEVICE_SHOW_QRCODE = "/device/add_device_show_qrcode";

    public static final String SWITCH_CHANNEL_CFG = "/device/switch_channel_cfg"; //子菜单设置开关名称

    /**
     * Three segments in the same device group as SWITCH_CHANNEL_CFG. Routes are matched as whole
     * strings, so these are two separate pages.
     */
    public static final String SWITCH_CHANNEL_CFG2 = "/device/switch_channel_cfg/2"; //子菜单设置开关名称
    public static final String BATCH_ADD_DEVICE_GUIDE = "/device/batch_add_device_guide";

    public static final String DEVICE_ADD_CENTRAL_GUIDE = "/device/add_central_guide";

    public static final String COMMON_ADD_DEVICE_THIRD = "/device/common_add_device_third";

    public static final String COMMON_ADD_DEVICE_THIRD_SELECT_ROOM = "/device/common_add_device_third_select_room";

    public static final String DEVICE_NEW_ADD = "/device/device_new_add";

    public static final String COMMON_ADD_DEVICE_SELECT_SUB_TYPE = "/device/common_add_device_select_sub_type";

    public static final String COMMON_AUTO_ADD = "/device/auto_add";

    public static final String ROOM_MANAGE="/room/room_manage";
    public static final String EDIT_TEXT="/smartHome/common/edit_text";

    public static final String DOOR_LOCK_PASSWORD_LIST = "/lock/password_list";   ///< 锁密码管理
    public static final String DOOR_LOCK_ADD_TEMP_PSD = "/lock/add_temp_psd";  ///< 锁临时密码
    public static final String DOOR_LOCK_LOCK_LOG = "/lock/lock_log";     ///< 锁操作记录
    public static final String DOOR_LOCK_OTA = "/lock/ota";        ///< OTA升级
    public static final String DOOR_LOCK_OTA_LIST = "/lock/ota/list";   ///< OTA升级列表
    public static final String DOOR_LOCK_USER_MANAGER = "/lock/user_manager";   ///< 锁用户管理
    public static final String DOOR_LOCK_LOCK_PASSWORD = "/lock/lock_password";   ///< 锁密码列表

    public static final String ADD_DEVICE_TIPS="/device/add_device_tips";

    public static final String AUDIO_DIALOG_AUTHORIZE = "/authority/audio_dialog_auth";  ///< 语音设备授权页面
    public static final String AUDIO_BATCH_AUTHORIZE = "/authority/batch/audio_auth";   ///< 语音设备批量授权
    public static final String AUDIO_QQ_MUSIC_DOWNLOAD = "/qqmusic/download";   ///< QQ音乐客户端下载

    public static final String PATH_AI_LOOK = "/ai/look";

    public static final String PANEL_WAKE_UP = "/device_panel/panel_wake_up";   ///< 面板唤醒
    public static final String PANEL_SENSITIVITY_ADJUST = "/device_panel/panel_sensitivity_adjust";   ///< 面板灵敏度调节

    public static final String SHOP_WEBVIEW = "/shop/webview";
    public static final String DEBUG_WEBVIEW = "/debug/webview";

    public static final String HOME_ADD_SCENE = "/home/home_add_scene";
    public static final String CREATE_FAMILY = "/home/create_family";

    public static final String ROOM_ADD = "/room/room_add";

    public static final String FAMILY_MEMBER = "/family/family_member";
    public static final String FAMILY_MEMBER_MANAGE = "/family/family_member_manage";

    public static final int FROM_INTELLIGENT_SWITCH = 0x11;
    public static final int FROM_PANEL = 0x12;
    public static final int FROM_PLC = 0x13;
    public static final String DEVICE_INFO_ACTIVITY = "/device/device_info";
    /**
     * Same string as the literal used in gotoDeviceDetail, so a build of this constant and that
     * method reach one page.
     */
    public static final String DEVICE_DETAIL_ACTIVITY="/device/device_detail";
    public static final String PATH_INFRARED_BRAND = "/devicenative/infrared_brand";
    public static final String PATH_ENVIRONMENT_PAGE_CONFIG = "/environment/page_environment";
    public static final String IMAGE_DETAIL = "/common/image_detail";

    public static final String PATH_CAMERA_HISTORY = "/camera/history";
    public static final String PATH_MAIN_ACTIVITY = "/main/provider/activity";
    public static final String PATH_LOGOUT_ACCOUNT = "/logout/account";
    public static final String PATH_LOGIN_ACCOUNT_CODE = "/login/account/sms/code";
    public static final String PATH_LOGIN_ACCOUNT_SMS = "/login/account/sms";
    public static final String PATH_LOGOUT_ACCOUNT_STATUS = "/logout/account/status";
    public static final String PATH_LOGOUT_ACCOUNT_REASON = "/logout/account/reason";
    public static final String PATH_LOGOUT_ACCOUNT_VERIFY = "/logout/account/verify";
    public static final String PATH_LOGOUT_ACCOUNT_VERIFY_CODE = "/logout/account/verify/code";
    public static final String PATH_VISIBLE_CONVERSATION_PERSONAL_CENTER = "/vc/personal_center";
    public static final String PATH_VISIBLE_CONVERSATION_VISITOR_OPEN_DOOR = "/vc/visitor_open_door";
    public static final String PATH_VISIBLE_CONVERSATION_SACN = "/vc/scan";
    public static final String PATH_VISIBLE_CONVERSATION_VISITOR_OPEN_DOOR_QR_CODE = "/vc/visitor_open_door_qr_code";
    public static final String PATH_VISIBLE_CONVERSATION_VISITOR_OPEN_DOOR_PW = "/vc/visitor_open_door_pw";
    public static final String PATH_VISIBLE_CONVERSATION_CLOUD_INTERCOM = "/vc/cloud_intercom";
    public static final String PATH_VISIBLE_CONVERSATION_SCAN_OPEN_DOOR = "/vc/scan_open_door";
    public static final String PATH_VISIBLE_CONVERSATION_INVALID_QRCODE = "/vc/invalid_qrcode";
    public static final String PATH_VISIBLE_CONVERSATION_HOME_PAGE = "/vc/home_page";
    public static final String PATH_VISIBLE_CONVERSATION_AUTHORIZATION = "/vc/authorization";
    public static final String PATH_VISIBLE_CONVERSATION_UNBIND = "/vc/unbind";
    public static final String PATH_PANEL_CONFIG_LIST = "/panel/config_list";
    public static final String PATH_PANEL_PAGE_CONFIG = "/panel/page_config";

    public static final String PATH_PANEL_LARGE_CONFIG_PAGE_EDIT = "/panel/large_panel_config_page_edit";  ///< 进入配置中心界面
    public static final String PATH_PANEL_LARGE_CONFIG_PAGE_MANAGE = "/panel/large_panel_config_page_manage";   ///< 页面管理
    public static final String PATH_PANEL_LARGE_CONFIG_CARD_SELECT = "/panel/large_panel_config_card_select";   ///< 卡片选择

    public static final String PATH_PANEL_LARGE_CONFIG_CARD_SORT = "/panel/large_panel_config_card_sort";    ///< 卡片排序
    public static final String PATH_PANEL_LARGE_CONFIG_CARD_DETAIL = "/panel/large_panel_config_card_detail";  ///< 卡片详情



    /**
     * Simplest form: no extras and no transition. Navigating with a Context starts the page
     * without asking for a result.
     */
    public static void viewActivity(Context context, String path) {
        ARouter.getInstance().build(path).navigation(context);
    }

    /**
     * The whole parameter object travels as one Parcelable under key_add_extra_params, and the
     * target page must read it back with that key and type.
     */
    public static void viewActivity(Context context, String path, BaseExtraParams extraParams) {
        ARouter.getInstance().
                build(path).
                withParcelable("key_add_extra_params", extraParams).
                navigation(context);
    }

    /**
     * Hands the caller's Bundle to the postcard as its extras, letting callers send keys that have
     * no dedicated overload here.
     */
    public static void viewActivity(Context context, String path, Bundle bundle) {
        ARouter.getInstance()
                .build(path)
                .with(bundle)
                .navigation(context);
    }

    /**
     * Asks for a result with request code 0. Overload choice depends on the argument type:
     * viewActivity(a, p, 5) picks the int requestCode overload because int is the more specific
     * match, while viewActivity(a, p, 5L) lands here and sends family_id 5.
     */
    public static void viewActivity(Activity activity, String path, long familyId) {
        ARouter.getInstance().
                build(path).
                withLong("family_id", familyId).
                navigation(activity, 0);
    }

    /**
     * Sends the title under activity_title and does not request a result.
     */
    public static void  viewActivity(Context context,String path, String title){
        ARouter.getInstance().
                build(path).
                withString("activity_title", title).
                navigation(context);
    }

    /**
     * Starts for a result, so the outcome returns to this Activity's onActivityResult with
     * requestCode.
     */
    public static void viewActivity(Activity activity, String path, int requestCode) {
        ARouter.getInstance()
                .build(path)
                .navigation(activity, requestCode);
    }

    /**
     * Combines the activity_title extra with a result request.
     */
    public static void viewActivity(Activity activity, String path, String title, int requestCode) {
        ARouter.getInstance().
                build(path).
                withString("activity_title", title).
                navigation(activity, requestCode);
    }

    /**
     * Forwards with null flags. Resolution lands on the int[] overload because a Parcelable array
     * fits only a varargs parameter. With no Parcelables passed, object is an empty array and no
     * extras are added.
     */
    public static void viewActivity(Context context, String path, Parcelable... object) {
        viewActivity(context, path, null, object);
    }

    /**
     * Forwards to the private form with null flags. The request code decides there whether the
     * start asks for a result.
     */
    public static void viewActivity(Activity activity, String path, int requestCode, Parcelable... object) {
        viewActivity(activity, path, null, requestCode, object);
    }

    /**
     * Applies options in order: each entry of flags goes through withFlags, then each Parcelable
     * is stored under an index-based key. For example, passing a and b yields key_parceable_0 = a
     * and key_parceable_1 = b. The target reads by position, so callers must keep argument order
     * stable. Null flags or a null array skip that step.
     */
    public static void viewActivity(Context context, String path, int[] flags, Parcelable... object) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (null != flags) {
            for (int flag : flags) {
                postcard.withFlags(flag);
            }
        }

        if (object != null) {
            for (int i = 0; i < object.length; i++) {
                postcard.withParcelable("key_parceable_" + i, object[i]);
            }
        }
        postcard.navigation(context);
    }

    /**
     * Same postcard assembly as the Context form; it differs only in how the postcard is launched.
     */
    private static void viewActivity(Activity activity, String path, int[] flags, int requestCode, Parcelable... object) {
        Postcard postcard = ARouter.getInstance().build(path);
        if (null != flags) {
            for (int flag : flags) {
                postcard.withFlags(flag);
            }
        }

        if (object != null) {
            for (int i = 0; i < object.length; i++) {
                postcard.withParcelable("key_parceable_" + i, object[i]);
            }
        }
        // A negative request code starts the page without waiting for a result
        if (requestCode >= 0) {
            postcard.navigation(activity, requestCode);
        } else {
            postcard.navigation(activity);
        }
    }

    /**
     * The caller supplies the path, so this one method serves any page that reads room_device. It
     * uses the slide_right_in / slide_left_out transition pair shared by most starts here.
     */
    public static void gotoLockActivity(Context context,String path,RoomDevice roomDevice){
        ARouter.getInstance().build(path)
                .withParcelable("room_device", roomDevice)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Adds ai_door_log_type as an int; the other extras and the transition match the
     * three-argument form.
     */
    public static void gotoLockActivity(Context context,String path,RoomDevice roomDevice,int type){
        ARouter.getInstance().build(path)
                .withParcelable("room_device", roomDevice)
                .withInt("ai_door_log_type", type)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity Context such as the application
     * context, where Android otherwise refuses to start an Activity.
     */
    public static void gotoLockOtaActivity(Context context, RoomDevice roomDevice) {
        ARouter.getInstance().build(DOOR_LOCK_OTA)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withParcelable("room_device", roomDevice)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * List counterpart of gotoLockOtaActivity; the devices go as a Parcelable ArrayList under
     * room_device_list.
     */
    public static void gotoLockOtaListActivity(Context context, ArrayList<RoomDevice> roomDeviceList) {
        ARouter.getInstance().build(DOOR_LOCK_OTA_LIST)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withParcelableArrayList("room_device_list", roomDeviceList)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Path plus the slide transition, with no extras. The body is the same as gotoActivity and
     * gotoLogoutAccountActivity.
     */
    public static void gotoVisibleConversationActivity(Context context,String path){
        ARouter.getInstance().build(path)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Generic path-plus-transition start.
     */
    public static void gotoActivity(Context context,String path){
        ARouter.getInstance().build(path)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Behaves exactly as gotoActivity.
     */
    public static void gotoLogoutAccountActivity(Context context,String path){
        ARouter.getInstance().build(path)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Passes free text under visible_conversation_content.
     */
    public static void gotoVisibleConversationActivity(Context context,String path,String pageContent){
        ARouter.getInstance().build(path)
                .withString("visible_conversation_content", pageContent)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }
    /**
     * Sends an int under key type. The argument type picks the overload, so a null third argument
     * selects the String form above.
     */
    public static void gotoVisibleConversationActivity(Context context,String path,int type){
        ARouter.getInstance().build(path)
                .withInt("type", type)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Title key visible_cloudIntercom_title differs from the open-door variant's
     * visible_opendoor_title, so each page reads its own key. The bodies otherwise match.
     */
    public static void gotoVisibleConversationCloudIntercomActivity(Context context,String path,String title){
        ARouter.getInstance().build(path)
                .withString("visible_cloudIntercom_title", title)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    public static void gotoVisibleConversationOpenDoorActivity(Context context,String path,String title){
        ARouter.getInstance().build(path)
                .withString("visible_opendoor_title", title)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Key spellings are mixed: device_uuid and category_id in snake case, deviceId in camel case.
     * The receiver must use these exact strings.
     */
    public static void viewSensorRecordActivity(Context context, String device_uuid, int category_id, long device_id) {
        ARouter.getInstance().build(ROOM_SENSOR_RECORD)
                .withString("device_uuid", device_uuid)
                .withInt("category_id", category_id)
                .withLong("deviceId", device_id)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * The three transfer methods all open ROOM_DEVICE_TRANSFER for a result and differ only in
     * extras. They send a single device under room_device, a list under room_device_list, or a
     * single device plus key_belong_room set to 1.
     */
    public static void roomDeviceTransfer(Activity activity, RoomDevice roomDevice, boolean confirm, int requestCode) {
        ARouter.getInstance().build(ROOM_DEVICE_TRANSFER)
                .withParcelable("room_device", roomDevice)
                .withBoolean("key_confirm", confirm)
                .navigation(activity, requestCode);
    }

    /**
     * List variant: room_device_list replaces room_device, and key_confirm is unchanged.
     */
    public static void roomDevicesTransfer(Activity activity, ArrayList<RoomDevice> roomDevice, boolean confirm, int requestCode) {
        ARouter.getInstance().build(ROOM_DEVICE_TRANSFER)
                .withParcelableArrayList("room_device_list", roomDevice)
                .withBoolean("key_confirm", confirm)
                .navigation(activity, requestCode);
    }

    /**
     * Same extras as roomDeviceTransfer plus key_belong_room fixed at 1; that extra is the only
     * difference between the two calls.
     */
    public static void roomDeviceBelongRoom(Activity activity, RoomDevice roomDevice, boolean confirm, int requestCode) {
        ARouter.getInstance().build(ROOM_DEVICE_TRANSFER)
                .withParcelable("room_device", roomDevice)
                .withBoolean("key_confirm", confirm)
                .withInt("key_belong_room", 1)
                .navigation(activity, requestCode);
    }

    /**
     * The Activity serves only as the launching Context. No request code is sent, so no result
     * comes back.
     */
    public static void roomInfo(Activity activity, RoomInfo roomInfo, long familyId) {
        ARouter.getInstance().build(ROOM_INFO)
                .withParcelable("room_info", roomInfo)
                .withLong("family_id", familyId)
                .navigation(activity);
    }

    /**
     * Forwards is_third unchanged, so the same route serves both values.
     */
    public static void roomThirdDeviceManage(Activity activity, RoomInfo roomInfo, boolean isThird) {
        ARouter.getInstance().build(ROOM_DEVICES_MANAGE)
                .withParcelable("room_info", roomInfo)
                .withBoolean("is_third", isThird)
                .navigation(activity);
    }

    /**
     * text is sent as an int under failed_tips, not as a String, so the receiver must read it as
     * an int extra.
     */
    public static void addRouterFailed(Context context, String title, int text) {
        ARouter.getInstance().build(ADD_ROUTER_FAILED)
                .withString("failed_title", title)
                .withInt("failed_tips", text)
                .navigation(context);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities above an existing guide in the
     * task rather than stack a second copy.
     */
    public static void viewDeviceAddCentralGuide(Context context) {
        ARouter.getInstance().build(DEVICE_ADD_CENTRAL_GUIDE)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(context);
    }

    /**
     * The add-device methods share the keys product, room_info and key_guide_info. CLEAR_TOP keeps
     * repeated entries into the flow from piling up in the back stack. The result returns under
     * requestCode.
     */
    public static void viewCommonAddDeviceGuide(Activity activity, int requestCode, RoomInfo roomInfo, RemoteProductModel remoteProductModel, AddDeviceGuideInfo mAddDeviceGuideInfo) {
        ARouter.getInstance().build(COMMON_ADD_DEVICE_GUIDE)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withParcelable("product", remoteProductModel)
                .withParcelable("room_info", roomInfo)
                .withParcelable("key_guide_info", mAddDeviceGuideInfo)
                .navigation(activity, requestCode);
    }

    /**
     * Same as viewCommonAddDeviceGuide plus the parent under key_parent_uuid. Here that key
     * carries a whole RoomDevice Parcelable, while viewSwitchChannelCfg puts a String under the
     * same key, so a receiver must know which caller opened it.
     */
    public static void viewCentralAddDeviceGuide(Activity activity, int requestCode, RoomInfo roomInfo, RemoteProductModel remoteProductModel, AddDeviceGuideInfo mAddDeviceGuideInfo, RoomDevice parent) {
        ARouter.getInstance().build(COMMON_ADD_DEVICE_GUIDE)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withParcelable("product", remoteProductModel)
                .withParcelable("room_info", roomInfo)
                .withParcelable("key_guide_info", mAddDeviceGuideInfo)
                .withParcelable("key_parent_uuid", parent)
                .navigation(activity, requestCode);
    }

    /**
     * Same extras and flag as viewCommonAddDeviceGuide; only the route differs.
     */
    public static void viewCommonAddDeviceSelectCentral(Activity activity, int requestCode, RoomInfo roomInfo, RemoteProductModel remoteProductModel, AddDeviceGuideInfo mAddDeviceGuideInfo) {
        ARouter.getInstance().build(COMMON_ADD_DEVICE_SELECT_CENTRAL)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withParcelable("product", remoteProductModel)
                .withParcelable("room_info", roomInfo)
                .withParcelable("key_guide_info", mAddDeviceGuideInfo)
                .navigation(activity, requestCode);
    }

    /**
     * Context-only start that carries just the product.
     */
    public static void viewBatchAddDeviceGuide(Context context, RemoteProductModel remoteProductModel) {
        ARouter.getInstance().build(BATCH_ADD_DEVICE_GUIDE)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withParcelable("product", remoteProductModel)
                .navigation(context);
    }

    /**
     * The caller picks the path and the extras match the guide methods, but navigation sends no
     * request code, so no result returns.
     */
    public static void gotoAddDeviceExecute(Activity activity, String path, RoomInfo roomInfo, RemoteProductModel remoteProductModel, AddDeviceGuideInfo mAddDeviceGuideInfo) {
        ARouter.getInstance().build(path)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .withParcelable("product", remoteProductModel)
                .withParcelable("room_info", roomInfo)
                .withParcelable("key_guide_info", mAddDeviceGuideInfo)
                .navigation(activity);
    }

    /**
     * Finds the target by fully qualified class name at runtime instead of through the router,
     * then starts it from the Fragment so the result reaches that Fragment's onActivityResult. If
     * the class is absent, the exception is printed, nothing opens, and the caller gets no signal.
     */
    public static void viewDeviceDetailActivity(Fragment fragment, RoomDevice roomDevice, int requestCode) {

        Class clazz;
        try {
            clazz = Class.forName("cn.alrebex.it.phone.activity.device.DeviceDetailActivity");
            // The Intent's Context only supplies the package for the component; the launch itself
            // goes through the Fragment.
            Intent intent = new Intent(AppTrace.getContext(), clazz);
            intent.putExtra("room_device", roomDevice);
            fragment.startActivityForResult(intent,requestCode);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Request code is fixed at 200, so the calling Activity must check for 200 in
     * onActivityResult. familyMember can be any Parcelable.
     */
    public static void viewFamilyMemberManage(Activity activity, Parcelable familyMember, long familyId) {
        ARouter.getInstance()
                .build(FAMILY_MEMBER_MANAGE)
                .withParcelable("family_member", familyMember)
                .withLong("family_id", familyId)
                .navigation(activity, 200);
    }

    /**
     * Sends action as a String under router_password_action.
     */
    public static void routerPwdAction(Context context, String action) {
        ARouter.getInstance().build(INPUT_ROUTER_PWD)
                .withString("router_password_action", action)
                .navigation(context);
    }

    /**
     * Uses the literal path instead of DEVICE_DETAIL_ACTIVITY, though the strings are equal, so
     * editing one alone would split them. Unlike viewDeviceDetailActivity, this goes through the
     * router and requests no result.
     */
    public static void gotoDeviceDetail(Context context, RoomDevice roomDevice) {
        ARouter.getInstance().build("/device/device_detail")
                .withParcelable("room_device", roomDevice)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Keys RoomId and RoomDeviceUUID are capitalised, unlike the snake-case keys elsewhere. RoomId
     * is the same key viewAddRoomDevice uses.
     */
    public static void goToDeviceActivity(Context context, String deviceUuid,long roomId){
        ARouter.getInstance().build(ROOM_DEVICE)
                .withLong("RoomId", roomId)
                .withString("RoomDeviceUUID", deviceUuid)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Uses the zoom transition pair instead of the slide pair. The extras use the upper-case keys
     * KEY_FOLDER_BEAN and KEY_ROOM_DEVICE.
     */
    public static void goToLightColorSettingsActivity(Context context,FolderBean folderBean,RoomDevice switchRoomDevice){
        ARouter.getInstance().build(COMMON_ADD_DEVICE_LIGHT_SETTINGS_COLOR)
                .withParcelable("KEY_FOLDER_BEAN", folderBean)
                .withParcelable("KEY_ROOM_DEVICE", switchRoomDevice)
                .withTransition(R.anim.activity_a_zoom_enter_scal_big, R.anim.activity_a_zoom_exit_scal_small)
                .navigation(context);
    }

    /**
     * The device goes under KEY_ROOM_DEVICE and tid under key_device_tid; the two keys differ in
     * case.
     */
    public static void goToInfraredBrandActivity(Context context, RoomDevice roomDevice,int tid){
        ARouter.getInstance().build(PATH_INFRARED_BRAND)
                .withParcelable("KEY_ROOM_DEVICE", roomDevice)
                .withInt("key_device_tid", tid)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * The web-view routes here pass the page address under key_web_url. This method passes the URL
     * as given without inspecting it.
     */
    public static void viewShop(Context context, String url) {
        ARouter.getInstance().build(SHOP_WEBVIEW)
                .withString("key_web_url", url)
                .navigation(context);
    }

    public static void viewThird(Context context) {
        ARouter.getInstance().build(COMMON_ADD_DEVICE_THIRD)
                .navigation(context);
    }

    /**
     * needShowTitle travels as web_view_show_title.
     */
    public static void viewUseHelp(Context context, String url,boolean needShowTitle) {
        ARouter.getInstance().build(USE_HELP_WEBVIEW)
                .withString("key_web_url", url)
                .withBoolean("web_view_show_title", needShowTitle)
                .navigation(context);
    }

    /**
     * Only the route constant differs from viewUseHelp.
     */
    public static void viewHelpCenter(Context context, String url, boolean needShowTitle) {
        ARouter.getInstance().build(HELP_CENTER_WEBVIEW)
                .withString("key_web_url", url)
                .withBoolean("web_view_show_title", needShowTitle)
                .navigation(context);
    }

    /**
     * Unlike the other web-view routes, no URL is sent; only the device goes under
     * KEY_ROOM_DEVICE, with the slide transition.
     */
    public static void viewPillowReport(Context context, RoomDevice roomDevice) {
        ARouter.getInstance().build(PILLOW_REPORT_WEBVIEW)
                .withParcelable("KEY_ROOM_DEVICE", roomDevice)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Adds device_uuid beside the URL.
     */
    public static void viewFilm(Context context, String url, String deviceUuid) {
        ARouter.getInstance().build(FILM_WEBVIEW)
                .withString("key_web_url", url)
                .withString("device_uuid", deviceUuid)
                .navigation(context);
    }

    /**
     * Sends only the URL under key_web_url, with no transition.
     */
    public static void viewDebug(Context context, String url) {
        ARouter.getInstance().build(DEBUG_WEBVIEW)
                .withString("key_web_url", url)
                .navigation(context);
    }

    /**
     * Bypasses the router and builds a VIEW intent for the parsed URL, so Android picks whichever
     * app handles it, such as a browser for an http address. If no app matches, startActivity
     * throws ActivityNotFoundException, which this method does not catch.
     */
    public static void viewQQMusicDownload(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * No extras; only the slide transition.
     */
    public static void viewAllDevice(Context context) {
        ARouter.getInstance().build(ALL_DEVICE)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Defaults isPanelEdit to false, so the receiver always finds key_panel_edit set.
     */
    public static void viewAddRoomDevice(Context context, long roomId) {
        viewAddRoomDevice(context, roomId, false);
    }


    /**
     * roomId goes as a long under RoomId, beside the key_panel_edit boolean.
     */
    public static void viewAddRoomDevice(Context context, long roomId, boolean isPanelEdit) {
        ARouter.getInstance()
               .build(ADD_ROOM_DEVICE)
               .withLong("RoomId",roomId)
               .withBoolean("key_panel_edit", isPanelEdit)
               .navigation(context);
    }

    /**
     * Adds two filters on top of the basic extras: filter_category as an Integer list and
     * selected_uuids as a String list.
     */
    public static void viewAddRoomDevice(Context context, long roomId, ArrayList<Integer> categoryList, ArrayList<String> selectedList, boolean isPanelEdit) {
        ARouter.getInstance().
                build(ADD_ROOM_DEVICE).
                withLong("RoomId", roomId).
                withBoolean("key_panel_edit", isPanelEdit).
                withIntegerArrayList("filter_category", categoryList).
                withStringArrayList("selected_uuids", selectedList).
                navigation(context);
    }

    /**
     * Sends type as a String under home_add_type, with the slide transition.
     */
    public static void viewHomeAddScene(Context context, String type) {
        ARouter.getInstance().build(HOME_ADD_SCENE)
                .withString("home_add_type", type)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * No extras; only the slide transition.
     */
    public static void viewCreateFamily(Context context) {
        ARouter.getInstance()
                .build(CREATE_FAMILY)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Sends the device under KEY_ROOM_DEVICE, with the slide transition.
     */
    public static void viewAudioDialogAuthorize(Context context,RoomDevice roomDevice){
        ARouter.getInstance()
                .build(AUDIO_DIALOG_AUTHORIZE)
                .withParcelable("KEY_ROOM_DEVICE", roomDevice)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * Same extras and transition as viewAudioDialogAuthorize; only the route differs.
     */
    public static void viewAudioBatchAuthorize(Context context,RoomDevice roomDevice){
        ARouter.getInstance()
                .build(AUDIO_BATCH_AUTHORIZE)
                .withParcelable("KEY_ROOM_DEVICE", roomDevice)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * This overload takes no URL and opens the in-app AUDIO_QQ_MUSIC_DOWNLOAD route, whereas the
     * URL overload uses an external VIEW intent. They share a name but not a mechanism.
     */
    public static void viewQQMusicDownload(Context context){
        ARouter.getInstance()
                .build(AUDIO_QQ_MUSIC_DOWNLOAD)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * from and ReDefinType are stored under the keys from and type. parentUuid is a String here,
     * and the panel operation goes under panel_operate_bean.
     */
    public static void viewSwitchChannelCfg(Context context, int from, int ReDefinType, String name, String parentUuid, PanelOperateBean panelOperateBean) {
        ARouter.getInstance().build(SWITCH_CHANNEL_CFG)
                .withInt("from", from)
                .withInt("type", ReDefinType)
                .withString("name", name)
                .withString("key_parent_uuid", parentUuid)
                .withParcelable("panel_operate_bean", panelOperateBean)
                .navigation(context);
    }
    /**
     * Same extras as viewSwitchChannelCfg, sent to the three-segment SWITCH_CHANNEL_CFG2 route.
     */
    public static void viewSwitchChannelCfg2(Context context, int from, int ReDefinType, String name, String parentUuid, PanelOperateBean panelOperateBean) {
        ARouter.getInstance().build(SWITCH_CHANNEL_CFG2)
                .withInt("from", from)
                .withInt("type", ReDefinType)
                .withString("name", name)
                .withString("key_parent_uuid", parentUuid)
                .withParcelable("panel_operate_bean", panelOperateBean)
                .navigation(context);
    }

    /**
     * Starts for a result with only device_uuid.
     */
    public static void viewRouterBatchCfgNet(Activity activity, String deviceUuid,int requestCode) {
        ARouter.getInstance().build(BATCH_CFG_NET_WORK)
                .withString("device_uuid",deviceUuid)
                .navigation(activity,requestCode);
    }

    /**
     * Sends the device under KEY_ROOM_DEVICE, with the slide transition.
     */
    public static void goToAiLookPage(Context context, RoomDevice roomDevice) {
        ARouter.getInstance().build(PATH_AI_LOOK)
                .withParcelable("KEY_ROOM_DEVICE", roomDevice)
                .withTransition(R.anim.slide_right_in, R.anim.slide_left_out)
                .navigation(context);
    }

    /**
     * url here is a route path, not a web address. The device travels under room_device, with no
     * transition.
     */
    public static void viewLargePanel(Activity context, String url,RoomDevice roomDevice) {
        ARouter.getInstance().build(url)
                .withParcelable("room_device", roomDevice)
                .navigation(context);
    }

    /**
     * Plain start of the given route with no extras.
     */
    public static void viewLargePanel(Activity activity,String URL) {
        ARouter.getInstance().build(URL)
                .navigation(activity);
    }

    /**
     * Starts the given route for a result.
     */
    public static void viewLargePanel(Activity activity,String URL,int requestCode) {
        ARouter.getInstance().build(URL)
                .navigation(activity,requestCode);
    }

    /**
     * from is stored under key type, not under from as in viewSwitchChannelCfg, so the receiver
     * reads it as type.
     */
    public static void viewLargePanel(Activity activity,String URL,int requestCode,int from) {
        ARouter.getInstance().build(URL)
                .withInt("type",from)
                .navigation(activity,requestCode);
    }
}
