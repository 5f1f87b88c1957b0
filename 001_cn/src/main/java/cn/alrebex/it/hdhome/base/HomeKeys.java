/*
 * Holds the app's shared string keys and fixed string values as public static final constants, so
 * code that writes a value under a key and code that reads it back use one spelling. The class has
 * no methods or state. Each constant is a string literal, as the class comment requires, which
 * makes it a compile-time constant that Java copies into every class using it. A changed value
 * therefore reaches a caller only once that caller is recompiled.
 */
package cn.alrebex.it.hdhome.base;

/**
 * 要求:
 * 本类中的变量初始化全部用""引号
 */

public class HomeKeys {
    public static final String TAG = "mTag";
    /**
     * The three KEY_TYPE_ values are distinct strings, so a type read back matches exactly one of
     * folder, scene or device. KEY_TYPE_FOLDER shares its value "folder" with FOLDER below, so the
     * two constants are interchangeable in any string comparison.
     */
    public static final String KEY_TYPE_FOLDER = "folder";
    public static final String KEY_TYPE_SCENE = "scene";
    public static final String KEY_TYPE_DEVICE = "device";
    public static final String KEY_WEB_URL = "key_web_url";

	public static final String FROM_AI_TO_TARGET = "from_ai_to_target";
    public static final String FROM_AI_TO_TARGET_WITH_OBJECT = "from_ai_to_target_with_object";
    public static final String FAMILY_MEMBER = "family_member";
    public static final String HOME_ITEM_LIST = "home_item_list";
    /**
     * Same string as KEY_TYPE_FOLDER; changing one value without the other makes them stop
     * matching.
     */
    public static final String FOLDER = "folder";
    public static final String VISIBLE_OPENDOOR_TITLE = "visible_opendoor_title";
    public static final String VISIBLE_CLOUDINTERCOM_TITLE = "visible_cloudIntercom_title";
    public static final String VISIBLE_CONVERSATION_CONTENT = "visible_conversation_content";
    public static final String DEVICE_TV_SSID = "device_tv_ssid";
    public static final String NOTICE_TITLE = "notice_title";
    public static final String NOTICE_DES = "notice_des";
    public static final String ACTIVITY_TITLE = "activity_title";
    public static final String ACTIVITY_TEXT = "activity_text";
    public static final String ACTIVITY_TIP = "activity_tip";
    public static final String SWITCH_CHANNEL_INDEX = "switch_channel_index";

    public static final String KEY_GUIDE_INFO = "key_guide_info";
    public static final String KEY_SELECT_NAME = "key_select_name";
    public static final String KEY_SELECT_TYPE = "key_select_type";

    /**
     * These short values ("name", "type", "secret", "product") carry no "key_" prefix, unlike many
     * keys here, so a reader must use the same constant; a key written as "key_name" would not
     * match.
     */
    public static final String KEY_NAME = "name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SECRET = "secret";
    public static final String KEY_PRODUCT = "product";                //产品类型
    public static final String KEY_QRCODE_RESULT = "qrcode_result";    //二维码结果
    public static final String KEY_WIFI_NAME = "wifi_name";
    public static final String KEY_PRODUCT_ID = "key_product_id";
    public static final String KEY_FIND_PWD = "find_pwd";
    public static final String INTERNET_STATUS = "internet_status";
    public static final String KEY_CENTER_TITLE = "key_center_title";


    public static final String FAMILY_ID = "family_id";
    public static final String DELETE_DEVICE = "delete_device";
    public static final String AI_DOOR_LOG_TYPE = "ai_door_log_type";
    public static final String DEFAULT_INTERNET_MODE = "default_internet_mode";

    public static final String SWITCH_CHAN_INFO = "key_switch_chan_info";
    public static final String KEY_BOARD_KEY = "board_key";
    public static final String KEY_BELONG_ROOM = "key_belong_room";

    /**
     * DEVICE_ID ("device_id"), KEY_DEVICE_ID ("deviceId"), KEY_DEVICE_UUID ("device_uuid") and
     * KEY_DEVICES_ID ("devicesId") are all different strings, so a value stored under one cannot
     * be read with another.
     */
    public static final String DEVICE_ID = "device_id";
    /**
     * Camel-case values such as "RoomId" and "RoomDeviceUUID" are matched case-sensitively, so
     * "roomid" or "room_id" would be a different key.
     */
    public static final String ROOM_ID = "RoomId";
    public static final String ROOM_DEVICE = "room_device";
    public static final String ROOM_DEVICE_LIST = "room_device_list";
    public static final String ROOM_DEVICE_UUID = "RoomDeviceUUID";
    public static final String DEVICE_COUNT = "device_count";
    public static final String ROOM_DEVICE_NUM = "room_device_num";

    public static final String FAILED_TIPS = "failed_tips";
    public static final String FAILED_TITLE = "failed_title";

    /**
     * These three values are upper case and equal to their constant names, unlike the lower-case
     * values around them.
     */
    public static final String KEY_FOLDER_BEAN = "KEY_FOLDER_BEAN";
    public static final String KEY_TIME_BEAN = "KEY_TIME_BEAN";
    public static final String KEY_ROOM_DEVICE = "KEY_ROOM_DEVICE";

    public static final String KEY_SAFETY_BEAN_LIST = "key_safety_bean_list";
    public static final String KEY_SAFETY_POSITION = "key_safety_position";
    public static final String KEY_SAFETY_TITLE = "key_safety_title";

    public static final String KEY_CONFIG_DEVICE_LIST = "config_device_list";
    public static final String KEY_AUTO_ADD = "key_auto_add";
    public static final String KEY_DEVICE_CATEGORY = "device_category";
    public static final String KEY_SCENE_CATEGORY = "key_scene_category";
    public static final String KEY_ADD_PARAMS = "key_add_params";
    public static final String KEY_ADD_EXTRA_PARAMS = "key_add_extra_params";
    public static final String KEY_ERROR_CODE = "key_error_code";

    public static final String KEY_IS_ROUTER = "key_is_router";
    public static final String KEY_IS_WIRELESS = "key_is_wireless";
    public static final String KEY_WIFI_SETUPED = "key_wifi_setuped";
    public static final String KEY_CONFIG_SUCCESS = "config_success";
    public static final String KEY_AUTH_APP_ID = "key_auth_APP_ID";

    public static final String KEY_IS_THIRD = "is_third";
    public static final String KEY_ROOM_INFO = "room_info";
    public static final String KEY_DEVICE_ID = "deviceId";

    public static final String KEY_SELECT_MODEL = "select_model";
    public static final String KEY_CONFIRM = "key_confirm";
    /**
     * The stored value is "key_parceable_", trailing underscore included; code comparing against
     * it must use this constant, since retyping it from the constant's name would not give the
     * same string.
     */
    public static final String KEY_PARCELABLE_ = "key_parceable_";

    public static final String KEY_REPORT_CONTENT = "key_report_content";
    public static final String KEY_IS_DELETED = "key_is_deleted";
    public static final String KEY_TEXT_LENGTH = "key_text_length";
    public static final String ADD_CENTRAL_GUIDE = "add_central_guide";

    public static final String KEY_COMMON_TAB_TITLE = "key_common_tab_title";


    public static final String KEY_JOIN_FAMILY_TIME = "key_join_family_time";
    public static final String KEY_DEVICES_ID = "devicesId";
    public static final String KEY_SCENE_ID = "key_scene_id";
    public static final String KEY_SCENE_INFO = "key_scene_info";
    public static final String KEY_EXTEND = "key_extend";
    public static final String KEY_PANEL_EDIT = "key_panel_edit";
    public static final String KEY_PANEL_MANAGER = "key_panel_manager";
    public static final String KEY_LARGE_PANEL_PAGE = "large_panel_page";
    public static final String KEY_PANEL_OPERATE_BEAN = "panel_operate_bean";
    public static final String KEY_SOUND_VOLUME = "volume";
    public static final String KEY_SOCIAL_BEAN = "key_social_bean";

    public static final String KEY_CATEGORY_ID = "category_id";

    public static final String KEY_ADD_ROOM_BEAN = "add_room_bean";
    /**
     * Bare values such as "from" here and "volume" above are short generic words, so any other key
     * built from the same word would collide with them.
     */
    public static final String KEY_FROM = "from";

    public static final String KEY_MODIFY_MONITOR_MODE = "modify_monitor_mode";
    public static final String KEY_TRANSFER_ROOM = "key_transfer_room";
    public static final String KEY_DEVICE_FIRMWARE_UPDATE_ACTION = "device_firmware_update_action";
    public static final String KEY_DEVICE_UUID = "device_uuid";
    public static final String KEY_ROUTER_PASSWORD_ACTION = "router_password_action";
    /**
     * The three ROUTER_PASSWORD_ACTION_ values are distinct, and each is the value of
     * KEY_ROUTER_PASSWORD_ACTION, "router_password_action", followed by _input, _setup or _verify.
     */
    public static final String ROUTER_PASSWORD_ACTION_INPUT = "router_password_action_input";
    public static final String ROUTER_PASSWORD_ACTION_SETUP = "router_password_action_setup";
    public static final String ROUTER_PASSWORD_ACTION_VERIFY = "router_password_action_verify";
    /**
     * Differs from KEY_DEVICE_FIRMWARE_UPDATE_ACTION ("device_firmware_update_action") only by the
     * missing _action suffix, so the two never compare equal.
     */
    public static final String DEVICE_FIRMWARE_UPDATE = "device_firmware_update";

    public static final String KEY_PARENT_UUID = "key_parent_uuid";
}
