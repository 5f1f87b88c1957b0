/*
 * Defines the string vocabulary the client uses when it builds and reads protocol messages. It
 * covers message field keys, remote method names, property node IDs of the form
 * device.main.property, nested groups of related keys, and an enum of phone-code purposes. Every
 * field is an interface constant, so it is implicitly public, static and final and is a
 * compile-time constant that the compiler copies into each class that reads it; changing a value
 * here reaches those classes only after they are recompiled. Several constants under different
 * names hold the same string, and some constant names do not match their values, so callers should
 * always go by the value.
 */
package cn.alrebex.it.melvirel.protocol;

import cn.alrebex.it.hdnetworklib.api.model.protocal.IProtocol;

/**
 * Holds only constants and nested types, so a class can reach them by implementing it or by
 * qualified access such as Protocal.User.NAME; extending IProtocol means anything typed as
 * Protocal also carries whatever IProtocol declares.
 */
public interface Protocal extends IProtocol {
    /**
     * Field keys are matched as exact, case-sensitive strings, so "device_uuid" and "deviceUuid"
     * would be two different entries in a map; each key below is the literal text that appears in
     * a message.
     */
    String PARAMS_KEY_COMMON_NAME = "name";
    String PARAMS_KEY_COMMON_PRODUCT_ID = "product_id";
    String PARAMS_KEY_COMMON_DEVICE_UUID = "device_uuid";
    String PARAMS_KEY_COMMON_NODE_ID = "nodeid";
    String PARAMS_KEY_COMMON_ROUTER_VERSION = "router_version";
    String PARAMS_KEY_COMMON_BRAND = "brand";
    String PARAMS_KEY_COMMON_TYPE_ID = "type_id";
    String PARAMS_KEY_COMMON_URL = "url";
    String PARAMS_KEY_COMMON_PARENT_TYPE_ID = "parent_type_id";
    String PARAMS_KEY_COMMON_DEVICE_NAME = "device_name";
    String PARAMS_KEY_COMMON_MORE = "more";
    /**
     * The constant name says parent but the key text is router_uuid, so a search of message
     * payloads must use the value, not the name.
     */
    String PARAMS_KEY_COMMON_PARENT_UUID = "router_uuid";
    String PARAMS_KEY_COMMON_APP_UUID = "app_uuid";
    String PARAMS_KEY_COMMON_PROTO = "proto";
    String PARAMS_KEY_COMMON_APP_VERSION = "app_version";
    String PARAMS_KEY_COMMON_OS_TYPE = "os_type";
    String PARAMS_KEY_COMMON_TOKEN = "token";
    String PARAMS_KEY_COMMON_KEYWORD = "keyword";
    String PARAMS_KEY_COMMON_ORDER = "order";
    /**
     * uuid, device_uuid, app_uuid and router_uuid are four separate keys; reading one never yields
     * a value stored under another.
     */
    String PARAMS_KEY_COMMON_UUID = "uuid";
    String PARAMS_KEY_KICKER_NAME = "kicker_name";
    String PARAMS_KEY_LOGIN_TIME = "login_time";
    String PARAMS_KEY_IS_DLNA = "is_dlna";

    /**
     * Most keys in this block are snake_case, but deviceType, familyId, businessType and deviceSn
     * are camelCase, and both familyId and family_id exist as distinct keys, so a payload carrying
     * one will not answer a lookup of the other.
     */
    String PARAMS_KEY_COMNON_PARAMS = "params";
    String PARAMS_KEY_COMNON_REQ_ID = "req_id";
    String PARAMS_KEY_COMNON_RESULT = "result";
    String PARAMS_KEY_COMNON_METHOD = "method";
    String PARAMS_KEY_COMNON_TIMESTAMP = "timestamp";
    String PARAMS_KEY_COMNON_SESSION_ID = "session_id";
    /**
     * Same text as PARAMS_KEY_COMNON_ROOM_ICON, so putting both into one map writes a single entry
     * and the second put replaces the first.
     */
    String PARAMS_KEY_COMNON_TYPE = "type";
    String PARAMS_KEY_COMNON_CODE = "code";
    /**
     * msg and message are separate keys; code that reads one will get null from a map that only
     * holds the other.
     */
    String PARAMS_KEY_COMNON_MSG = "msg";
    String PARAMS_KEY_COMNON_MESSAGE = "message";
    String PARAMS_KEY_DEVICE_TYPE = "deviceType";
    String PARAMS_KEY_COMNON_FAMILYID = "familyId";
    /**
     * Shares its text with Family.FAMILY_ID, so those two names are interchangeable wherever the
     * value is compared.
     */
    String PARAMS_KEY_COMNON_FAMILY_ID = "family_id";
    String PARAMS_KEY_COMNON_BUSINESS_TYPE = "businessType";
    String PARAMS_KEY_COMNON_DEVICE_SN = "deviceSn";
    String PARAMS_KEY_COMNON_CONTENT = "content";
    String PARAMS_KEY_COMNON_DATE = "date";
    String PARAMS_KEY_COMNON_ROOM_NAME = "room_name";
    String PARAMS_KEY_COMNON_ROOM_ID = "room_id";
    /**
     * The name speaks of an icon but the key is type, identical to PARAMS_KEY_COMNON_TYPE; go by
     * the value when building or reading a room payload.
     */
    String PARAMS_KEY_COMNON_ROOM_ICON = "type";
    String PARAMS_KEY_COMNON_LIST = "list";
    String PARAMS_KEY_COMNON_DATA = "data";
    String PARAMS_KEY_COMNON_USER_ID = "user_id";
    String PARAMS_KEY_COMNON_ROUTER_ID = "router_id";
    String PARAMS_KEY_COMNON_DEVICE_ID = "device_id";

    /**
     * Method names mix camelCase (getDeviceList), bare snake_case (time_beat), dm_-prefixed names
     * and names starting with 3d_; the ROUTER_ or CLOUD_ prefix on a constant is only a grouping
     * and does not appear in the value sent.
     */
    String ROUTER_REQ_METHODS_GET_DEVICE_LIST = "getDeviceList";
    String ROUTER_REQ_METHODS_GET_TIME_BEAT = "time_beat";
    String ROUTER_REQ_METHODS_DM_GET_VERSION = "dm_get_version";
    String ROUTER_REQ_METHODS_DM_SET_UPGRADE = "dm_set_upgrade";
    String ROUTER_REQ_METHODS_DM_DEL_DEVICE = "dm_del_device";
    String ROUTER_REQ_METHODS_DM_GET_LIGHT_CONTROL_DEVICES = "dm_get_light_control_devices";
    String ROUTER_REQ_METHODS_DM_SET_LIGHT_CONTROL = "dm_set_light_control";
    String ROUTER_REQ_METHODS_DM_GET_SHORTCUT_LIST = "dm_get_shortcut_list";
    String ROUTER_REQ_METHODS_DM_GET_SHORTCUT_FILTER = "dm_get_shortcut_filter";
    String ROUTER_REQ_METHODS_DM_UPDATE_SHORTCUT = "dm_update_shortcut";
    String ROUTER_REQ_METHODS_DM_SORT_SHORTCUT = "dm_sort_shortcut";
    String ROUTER_REQ_METHODS_DM_GET_ALARM_LIST = "dm_get_alarm_list";
    String ROUTER_REQ_METHODS_DM_DELETE_ALARM = "dm_del_alarm";
    String ROUTER_REQ_METHODS_DM_AIROUTER_GET_EVENT_LIST = "dm_get_event_list";
    String ROUTER_REQ_METHODS_DM_AIROUTER_DEL_EVENT = "dm_del_event";
    String ROUTER_REQ_METHODS_DM_AIROUTER_UPDATE_EVENT = "dm_update_event";
    String ROUTER_REQ_METHODS_DM_AIROUTER_ADD_EVENT = "dm_add_event";
    String ROUTER_REQ_METHODS_DM_AIROUTER_GET_NIGHT_MODE = "dm_get_night";
    String ROUTER_REQ_METHODS_DM_AIROUTER_SET_NIGHT_MODE = "dm_set_night";
    /**
     * Named CLOUD_ though grouped with router methods; its value dm_get_device_status differs from
     * CLOUD_REQ_METHODS_DM_GET_DEV_STATUS (dm_get_dev_status), so the two are not substitutes.
     */
    String CLOUD_REQ_METHODS_DM_GET_CURRENT_DEVICE_STATUS = "dm_get_device_status";
    String ROUTER_REQ_METHODS_DM_GET_DEV_TYPE_LIST = "3d_get_dev_type_list";
    String ROUTER_REQ_METHODS_DM_ADD_DEVICE = "dm_add_device";

    /**
     * dm_set and dm_get are prefixes of many longer names here, e.g.
     * "dm_set_light_control".startsWith("dm_set") is true, so telling these generic methods apart
     * needs exact equals rather than prefix matching.
     */
    String ROUTER_REQ_METHODS_DM_SET = "dm_set";
    String ROUTER_REQ_METHODS_DM_GET = "dm_get";
    String ROUTER_REQ_METHODS_DM_ADD_ALARM = "dm_add_alarm";
    String ROUTER_REQ_METHODS_DM_ADD_SHORTCUT = "dm_add_shortcut";
    String ROUTER_REQ_METHODS_DM_DEL_SHORTCUT = "dm_del_shortcut";
    String ROUTER_REQ_METHODS_DM_UPDATE_ALARM = "dm_update_alarm";
    /**
     * Both cloud-info names carry DM_ in the constant but fm_ in the value; the value is what a
     * receiver sees.
     */
    String ROUTER_REQ_METHODS_DM_GET_CLOUD_INFO = "fm_get_cloud_info";
    String ROUTER_REQ_METHODS_DM_SET_CLOUD_INFO = "fm_set_cloud_info";
    String ROUTER_REQ_METHODS_DM_GET_FAMILY_DEV_TYPE_LIST = "dm_get_family_dev_type_list";
    /**
     * These two use the singular METHOD in the constant name while neighbours use METHODS; the
     * naming has no effect on the value.
     */
    String ROUTER_REQ_METHOD_DM_CALL_PROPERTY = "dm_call_property";
    String ROUTER_REQ_METHOD_DM_RELEASE_PROPERTY = "dm_release_property";

    // 天气接口
    String CLOUD_REQ_METHODS_GET_MOJI_WEATHER = "3d_get_moji_weather";

    // desc:控制设备方法(云端远程方法,路由器和设备调用)
    String ROUTER_OR_DEVICE_REQ_METHODS_DM_GET_VERSION = "dm_get_device_version";
    //******************************************控制设备接口*********************************

    String CLOUD_REQ_METHODS_DM_GET_DEV_ADDTYPE = "3d_get_dev_addtype";

    // desc:控制设备方法(云端远程方法,路由器和设备调用)
    String ROUTER_REQ_METHODS_DM_SET_TOTAL_CONTROL = "dm_set_total_control";


    // Remote Methods
    String REMOTE_REQ_METHODS_SYN_ROOM_ENV_CHANGE = "syn_roomenv_change";

    // desc:控制设备方法(云端远程方法)
    String NODEID_ZIGBEE_SOCKET_SET_SWITCH = "plug.main.switch";
    /**
     * Each node ID splits on dots into device, main and property; for "bulb.main.level" the
     * property part is level, the same text as Device.LEVEL, and "bulb.main.hue" ends in hue,
     * matching Device.HUE.
     */
    String NODEID_ZIGBEE_BULB_SET_SWITCH = "bulb.main.switch";
    String NODEID_ZIGBEE_BULB_SET_TEMPERATURE = "bulb.main.temperature";
    String NODEID_ZIGBEE_BULB_SET_LEVEL = "bulb.main.level";
    /**
     * The property part here is rgb, while Device lists colour channels as separate keys r, g and
     * b, so the node ID and the payload keys do not share text.
     */
    String NODEID_ZIGBEE_BULB_SET_COLOR = "bulb.main.rgb";
    String NODEID_ZIGBEE_BULB_SET_HUE = "bulb.main.hue";
    /**
     * Ends in open_percentage, the same text as Device.OPEN_PERCENT.
     */
    String NODEID_ZIGBEE_CURTAIN_OPEN_PERCENTAGE = "curtain.main.open_percentage";

    String NODEID_ZIGBEE_CURTAIN_SET_SWITCH = "curtain.main.switch";
    String NODEID_ZIGBEE_SWITCH_SET_SWITCH = "switch.main.switch";
    /**
     * The property part child matches Device.CHILD.
     */
    String NODEID_ZIGBEE_SOCKET_SET_SWITCH_CHILD = "plug.main.child";

    /**
     * Both IPC node IDs share the ipc.main prefix, so the device segment alone does not tell them
     * apart; compare the full string.
     */
    String NODEID_SET_ALL_PROPERTIES = "ipc.main.all_properties";
    String NODEID_SET_VIDEO_RECORD="ipc.main.record_method";

    //智能床铺
    String NODEID_SMART_BEN_BACK_ADJUST = "bed.main.back_adjust";
    /**
     * The last segments back_adjust, leg_adjust, mode, light, memory1 and memory2 match
     * Device.SMART_BED_BACK_ADJUST, SMART_BED_LEG_ADJUST, MODE, LIGHT, SMART_BED_MEMORY1 and
     * SMART_BED_MEMORY2 exactly.
     */
    String NODEID_SMART_BEN_LEG_ADJUST = "bed.main.leg_adjust";
    String NODEID_SMART_BEN_MODE = "bed.main.mode";
    String NODEID_SMART_BEN_LIGHT = "bed.main.light";
    String NODEID_SMART_BEN_MEMORY_1 = "bed.main.memory1";
    String NODEID_SMART_BEN_MEMORY_2 = "bed.main.memory2";
    //智能枕； 电池电量 心率
    String NODEID_SMART_PILLOW_STATE = "smartpillow.main.state";
    /**
     * The pillow node IDs end in power and heartrate, while the matching Device keys are battery
     * and heartRate; "heartrate".equals("heartRate") is false, so node properties and payload keys
     * must not be swapped.
     */
    String NODEID_SMART_PILLOW_BATTERY_POWER = "smartpillow.main.power";
    String NODEID_SMART_PILLOW_HEART_RATE = "smartpillow.main.heartrate";
    String NODEID_SMART_PILLOW_RESPIRATORY_RATE = "smartpillow.main.respiratoryrate";
    String NODEID_SMART_PILLOW_HEALTH_REPORT = "smartpillow.main.healthreport";

    /**
     * The first of these four uses a different device segment from the other three, so grouping by
     * the device part of the ID will not put all four together; countdownOpen and countdownClose
     * keep camelCase inside the ID.
     */
    String NODEID_CLOUD_SOCKET_DELAY = "hongyan.main.countdownClose";
    String NODEID_CLOUD_SOCKET_COUNT_DOWN_OPNE = "kongke_plug.main.countdownOpen";
    String NODEID_CLOUD_SOCKET_COUNT_DOWN_CLOSE = "kongke_plug.main.countdownClose";
    String NODEID_CLOUD_SOCKET_REMOVE_TIME = "kongke_plug.main.remove_time";
    String CC_AUTH_USER_LOGIN = "dm_auth_user_login";
    String DM_GET_TRD_DEVICE_LIST = "dm_get_trd_device_list";
    /**
     * The first four of these hold the same strings as ROUTER_REQ_METHODS_DM_CALL_DOORLOCK,
     * DM_ACCEPT_DOORLOCK, DM_OPEN_DOORLOCK and DM_RELEASE_DOORLOCK; one switch that lists both
     * names of a pair fails to compile with a duplicate case label.
     */
    String VISUAL_TELCOM_METHOD_CALL = "dm_call_doorlock";
    String VISUAL_TELCOM_METHOD_ACCEPT = "dm_accept_doorlock";
    String VISUAL_TELCOM_METHOD_OPEN_DOOR = "dm_open_doorlock";
    String VISUAL_TELCOM_METHOD_RELEASE = "dm_release_doorlock";
    /**
     * The last four visual-telcom names have no twin among the router constants, so each is the
     * only name for its string.
     */
    String VISUAL_TELCOM_METHOD_OFFLINE = "dm_doorlock_offline";
    String VISUAL_TELCOM_METHOD_CALL_FROM_DOOR = "dm_call_from_doorlock";
    String VISUAL_TELCOM_METHOD_OCCUPIED = "dm_occupied_from_doorlock";
    String VISUAL_TELCOM_METHOD_CLOSE_FROM_DOOR = "dm_close_from_doorlock";

    /**
     * Mirrors four visual-telcom values exactly; equals tests treat each pair as one method.
     */
    String ROUTER_REQ_METHODS_DM_CALL_DOORLOCK = "dm_call_doorlock";
    String ROUTER_REQ_METHODS_DM_ACCEPT_DOORLOCK = "dm_accept_doorlock";
    String ROUTER_REQ_METHODS_DM_OPEN_DOORLOCK = "dm_open_doorlock";
    String ROUTER_REQ_METHODS_DM_RELEASE_DOORLOCK = "dm_release_doorlock";
    /**
     * The value of ROUTER_REQ_METHODS_DM_DM_QUALITY_IPC is dm_set_quality_ipc, which carries a
     * set_ segment the constant name lacks.
     */
    String ROUTER_REQ_METHODS_DM_DM_CALL_IPC = "dm_call_ipc";
    String ROUTER_REQ_METHODS_DM_DM_MUTE_IPC = "dm_mute_ipc";
    String ROUTER_REQ_METHODS_DM_DM_RELEASE_IPC = "dm_release_ipc";
    String ROUTER_REQ_METHODS_DM_DM_QUALITY_IPC = "dm_set_quality_ipc";
    String ROUTER_REQ_METHODS_DM_GET_RECORD_IPC = "dm_get_record_ipc";

    /**
     * A get/set pair whose values differ only in the verb, so dispatch must compare the whole
     * string.
     */
    String ROUTER_REQ_METHODS_DM_GET_SHORTCUT_MODE = "dm_get_shortcut_mode";
    String ROUTER_REQ_METHODS_DM_SET_SHORTCUT_MODE = "dm_set_shortcut_mode";

    //电梯呼叫
    String ROUTER_REQ_METHODS_DM_CALL_LIFT = "dm_call_lift";

    //环境电器控制
    //空气净化器
    String NODEID_AIR_CLEANER_SET_SPEED = "air_filter.main.speed";
    /**
     * Each air filter node ID ends in a plain property name: speed, switch and control match
     * Device.SPEED, SWITCH and CONTROL.
     */
    String NODEID_AIR_CLEANER_SET_SWITCH = "air_filter.main.switch";
    String NODEID_AIR_CLEANER_SET_CONTROL = "air_filter.main.control";

    //热水器
    String NODEID_WATER_HEATER_SET_CHILDLOCK = "water_heater.main.childLock";
    /**
     * The camelCase last segments setWTemp, childLock and antiFreeze match Device.SETWTEMP,
     * CHILDLOCK and ANTIFREEZE exactly, so case must be kept when splitting a node ID to find its
     * payload key.
     */
    String NODEID_WATER_HEATER_SET_SETWTEMP = "water_heater.main.setWTemp";
    String NODEID_WATER_HEATER_SET_MODE = "water_heater.main.mode";
    String NODEID_WATER_HEATER_SET_ANTIFREEZE = "water_heater.main.antiFreeze";
    String NODEID_WATER_HEATER_SET_SWITCH = "water_heater.main.switch";

    //空气净化器的 负离子开关.紫外线杀菌开关.照明开关.开关
    String AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH = "air_filter.main.negative_ion_switch";

    /**
     * Despite the NEGATIVE in these names, the values end in light and uv_degerming, matching
     * Device.LIGHT and Device.UV_DEGERMING; only AIR_FILTER_MAIN_NEGATIVE_ION_SWITCH ends in
     * negative_ion_switch, the text of Device.NEGATIVE_ION_SWITCH_STATUS.
     */
    String AIR_FILTER_MAIN_NEGATIVE_LIGHT_SWITCH = "air_filter.main.light";
    String AIR_FILTER_MAIN_NEGATIVE_UV_DEGERMING_SWITCH = "air_filter.main.uv_degerming";

    //路由器网络状态的获取

    String NODEID_GET_ROUTER_STATUS = "AI_router.main.net_status";

    //清洁机器人
    String NODEID_CLEAN_ROBOT_SET_SWITCH = "clean_robot.main.switch";
    /**
     * Shares the clean_robot.main prefix with the switch node ID above; the last segment mode
     * matches Device.MODE.
     */
    String NODEID_CLEAN_ROBOT_SET_MODE = "clean_robot.main.mode";

    //衣架
    String NODEID_CLOUD_CLOTHES_HANGER_SET_CONTROL = "clothes_hanger.main.control";

    //净水机的开关和控制
    String NODEID_WATER_FILTER_SET_SWITCH = "water_filter.main.switch";
    /**
     * The control node ID ends in control, the text of Device.CONTROL, which is also the last
     * segment of the air filter and clothes hanger control IDs.
     */
    String NODEID_WATER_FILTER_SET_CONTROL = "water_filter.main.control";

    //电蒸箱的开关
    String NODEID_ELECTRIC_OVEN_SET_SWITCH = "oven.main.switch";

    //洗衣机的开关
    String NODEID_WASH_MACHINE_SET_SWITCH = "switch";
    /**
     * These washing machine names have no device.main prefix: each value is a bare property such
     * as drying_switch, identical to Device.DRYING_SWITCH, DETERGENT_STATUS and SOFTENER_STATUS,
     * and splitting one on dots yields a single segment.
     */
    String NODEID_WASH_MACHINE_SET_DRYING_MODE = "drying_switch";
    String NODEID_WASH_MACHINE_SET_DETERGENT = "detergent_status";
    String NODEID_WASH_MACHINE_SET_SOFTENER = "softener_status";
    //冰箱的开关与模式
    String NODEID_ICEBOX_MODE = "refrigerator.main.mode";
    /**
     * Only mode and action are plain refrigerator commands; the temperature IDs that follow come
     * in set and display pairs.
     */
    String NODEID_ICEBOX_ACTION = "refrigerator.main.action";

    /**
     * Each compartment has a setting ID and a _display ID, and their last segments match the
     * Device TEMPERATURE_ keys of the same name, e.g. temperature_chamber_display equals
     * Device.TEMPERATURE_CHAMBER_DISPLAY.
     */
    String NODEID_ICEBOX_TEMPERATURE_CHAMBER = "refrigerator.main.temperature_chamber";
    String NODEID_ICEBOX_TEMPERATURE_CHAMBER_DISPLAY = "refrigerator.main.temperature_chamber_display";

    String NODEID_ICEBOX_TEMPERATURE_FREEZER = "refrigerator.main.temperature_freezer";
    String NODEID_ICEBOX_TEMPERATURE_FREEZER_DISPLAY = "refrigerator.main.temperature_freezer_display";

    String NODEID_ICEBOX_TEMPERATURE_CONTAINER = "refrigerator.main.temperature_container";
    String NODEID_ICEBOX_TEMPERATURE_CONTAINER_DISPLAY = "refrigerator.main.temperature_container_display";
    //万能模板的控制以下属性都属于Wifi
    String WIFI_NODEID_AIRCONDITIONER_MAIN_MODE = "airconditioner.main.mode";
    /**
     * The wind_up_down and wind_left_right segments match Device.WIND_UP_DOWN and
     * Device.WIND_LEFT_RIGHT, while speed, switch and temperature match Device.SPEED, SWITCH and
     * TEMPERATURE.
     */
    String WIFI_NODEID_AIRCONDITIONER_MAIN_SPEED = "airconditioner.main.speed";
    String WIFI_NODEID_AIRCONDITIONER_MAIN_SWITCH = "airconditioner.main.switch";
    String WIFI_NODEID_AIRCONDITIONER_MAIN_TEMPERATURE = "airconditioner.main.temperature";

    String WIFI_NODEID_AIRCONDITIONER_MAIN_UP_DOWN = "airconditioner.main.wind_up_down";
    String WIFI_NODEID_AIRCONDITIONER_MAIN_LEFT_RIGHT = "airconditioner.main.wind_left_right";

    //***万能模板的属性
    String NODEID_BLUETOOTH_TV_SET_SWITCH = "tv.main.switch";
    /**
     * Two TV switch constants both hold tv.main.switch, so either name sends the same node ID;
     * play and keycode match Device.PLAY and Device.KEYCODE.
     */
    String NODEID_TCL_TV_SET_PLAY = "tv.main.play";
    String NODEID_TCL_TV_SET_CONTROL = "tv.main.keycode";
    String NODEID_TCL_TV_SET_SWITCH = "tv.main.switch";
    //*****************************蓝牙插座***********************************//
    String NODEID_SMARTBLELINK_SWITCH = "smartblelink.main.switch";
    /**
     * Last segments temp_cool, temp_heat and lowtemp_protect match the Device.SMARTBLELINK_ keys
     * exactly, and speed, mode and temperature match the plain Device keys.
     */
    String NODEID_SMARTBLELINK_MODE = "smartblelink.main.mode";
    String NODEID_SMARTBLELINK_SPEED = "smartblelink.main.speed";
    String NODEID_SMARTBLELINK_TEMPERATURE = "smartblelink.main.temperature";
    String NODEID_SMARTBLELINK_TEMP_COOL = "smartblelink.main.temp_cool";
    String NODEID_SMARTBLELINK_TEMP_HEAT = "smartblelink.main.temp_heat";
    String NODEID_SMARTBLELINK_LOWTEMP_PROTECT = "smartblelink.main.lowtemp_protect";
    //*****************************电暖器***********************************//
    String NODEID_TOWARM_SWITCH = "smarttowarm.main.switch";
    /**
     * NODEID_TOWARM_TEMP_HEAT and NODEID_TOWARM_TEMP_TEMPERATURE hold the same string ending in
     * temp_heat; the ID ending in temperature is NODEID_TOWARM__TEMPERATURE, so go by the value.
     */
    String NODEID_TOWARM_TEMP_HEAT = "smarttowarm.main.temp_heat";
    String NODEID_TOWARM_TEMP_TEMPERATURE = "smarttowarm.main.temp_heat";
    String NODEID_TOWARM__TEMPERATURE = "smarttowarm.main.temperature";

    //通信相关接口
    String ROUTER_REQ_METHODS_GET_NET_STATUS = "getNetStatus";
    /**
     * These network methods are camelCase with no dm_ prefix; the dual-band pairs add a _5G
     * suffix, so "getSSIDConfig_5G".startsWith("getSSIDConfig") is true and exact matching is
     * required.
     */
    String ROUTER_REQ_METHODS_IS_VALID_ROUTER = "isValidRouter";
    String ROUTER_REQ_METHODS_IS_ROUTER_SETUP_DONE = "isRouterSetupDone";
    String ROUTER_REQ_METHODS_SET_ROUTER_PASSWORD = "setRouterPassword";
    String ROUTER_REQ_METHODS_VERIFY_ROUTER_PASSWORD = "verifyRouterPassword";
    String ROUTER_REQ_METHODS_GET_ROUTER_PASSWORD = "getRouterPassword";
    String ROUTER_REQ_METHODS_GET_SSID_CONFIG = "getSSIDConfig";
    String ROUTER_REQ_METHODS_SET_SSID_CONFIG = "setSSIDConfig";
    String ROUTER_REQ_METHODS_GET_SSID_CONFIG_5G = "getSSIDConfig_5G";
    String ROUTER_REQ_METHODS_SET_SSID_CONFIG_5G = "setSSIDConfig_5G";
    String ROUTER_REQ_METHODS_GET_DHCP_CONFIG = "getDHCPConfig";
    String ROUTER_REQ_METHODS_SET_DHCP_CONFIG = "setDHCPConfig";
    String ROUTER_REQ_METHODS_GET_CURRENT_WAN_CONFIG = "getCurrentWanConfig";
    String ROUTER_REQ_METHODS_GET_DEFAULT_WAN_CONFIG = "getDefaultWanConfig";
    /**
     * getADSLConfig is a prefix of getADSLConfigSta, so prefix or contains checks would treat the
     * two as one.
     */
    String ROUTER_REQ_METHODS_GET_ADSL_CONFIG = "getADSLConfig";
    String ROUTER_REQ_METHODS_GET_ADSL_CONFIG_STA = "getADSLConfigSta";
    String ROUTER_REQ_METHODS_GET_STATIC_WAN_CONFIG = "getStaticWanConfig";
    String ROUTER_REQ_METHODS_SET_ADSL_CONFIG = "setADSLConfig";
    String ROUTER_REQ_METHODS_SET_STATIC_WAN_CONFIG = "setStaticWanConfig";
    String ROUTER_REQ_METHODS_GET_WIFI_CONFIG = "getWifiConfig";
    String ROUTER_REQ_METHODS_SET_WIFI_CONFIG = "setWifiConfig";
    String ROUTER_REQ_METHODS_GET_ROUTER_BLACKLIST = "getRouterBlackList";
    String ROUTER_REQ_METHODS_SET_ROUTER_BLACKLIST = "setRouterBlackList";
    String ROUTER_REQ_METHODS_SET_DEVICE_NAME = "setDeviceName";
    String ROUTER_REQ_METHODS_GET_DEVICE_INFO = "getDeviceInfo";
    String ROUTER_REQ_METHODS_SUBSCRIBE = "subscribe";


    /**
     * Both account methods share the acc_ prefix and differ only after it.
     */
    String CLOUD_REQ_METHODS_ACC_LOGOUT = "acc_logout";
    String CLOUD_REQ_METHODS_ACC_CHECK_CLIENT_ONLINE = "acc_check_client_online";

    /**
     * All five share the 3d_ prefix; the one for key properties has a value with
     * product_key_property, longer than its constant name suggests.
     */
    String CLOUD_REQ_METHODS_3D_GET_PRODUCT_BY_URL = "3d_get_product_by_url";
    String CLOUD_REQ_METHODS_3D_GET_DISTRIBUTOR_LIST = "3d_get_distributor_list";
    String CLOUD_REQ_METHODS_3D_GET_KEY_PROPERTY = "3d_get_product_key_property";
    String CLOUD_REQ_METHODS_3D_GET_PRODUCT_GUIDE_INFO = "3d_get_product_guide_info";
    String CLOUD_REQ_METHODS_3D_GET_WEATHER = "3d_get_weather";

    /**
     * Most values here start with syn_, but MDP_METHODS_SYN_COMMUNITY is the bare word community
     * and MDP_METHODS_SYN_CENTRAL_BINDING sends syn_router_binding, so match on values, not names.
     */
    String MDP_METHODS_SYN_ROOM_INFO = "syn_room_info";
    String MDP_METHODS_SYN_DEL_MEMBER = "syn_del_member";
    String MDP_METHODS_SYN_DEVICE_ADD = "syn_device_add";
    String MDP_METHODS_SYN_CLIENT_STATUS = "syn_client_status";
    String MDP_METHODS_SYN_CENTRAL_BINDING = "syn_router_binding";
    String MDP_METHODS_SYN_COMMUNITY = "community";
    String MDP_METHODS_SYN_DEVICE_INFO = "syn_device_info";

    // 消息
    String CLOUD_DA_GET_ALERT_STATUS = "da_get_alert_status";
    /**
     * The alert status pair differs only in get and set; mg_ names below carry message handling
     * methods.
     */
    String CLOUD_DA_SET_ALERT_STATUS = "da_set_alert_status";
    String CLOUD_METHODS_MG_ACK_MSG = "mg_ack_msg";
    String CLOUD_METHODS_MG_DELETE_MSG = "mg_del_msg";
    String CLOUD_METHODS_MG_GET_MSG_LIST = "mg_get_msg_list";
    String CLOUD_METHODS_MG_GET_MSG_NUM = "mg_get_msg_number";
    String CLOUD_REQ_METHODS_COMMON_DEVICE_REPORT = "dm_common_device_report";
    String CLOUD_REQ_METHODS_CREATE_SECURITY_CHANNEL = "create_security_channel";

    // 自定义场景
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_CHECK_MODEL = "custom_scene_check_model";
    /**
     * All custom scene methods begin with custom_scene_, and custom_scene_template_ is shared by
     * three of them, so only a full-string comparison selects one.
     */
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_DELETE = "custom_scene_delete";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_DETAIL = "custom_scene_detail";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_EDIT = "custom_scene_edit";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_ENABLE = "custom_scene_enable";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_EXECUTE = "custom_scene_execute";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_GET_MODEL = "custom_scene_get_model";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_HOME_PAGE_LIST = "custom_scene_home_page_list";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_HOME_PAGE_SORT = "custom_scene_home_page_sort";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_LIST = "custom_scene_list";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_MODIFY_NAME = "custom_scene_modify_name";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_ORDER = "custom_scene_order";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_RESOURCE_LIST = "custom_scene_resource_list";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_TEMPLATE_APPLY = "custom_scene_template_apply";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_TEMPLATE_DETAIL = "custom_scene_template_detail";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_TEMPLATE_LIST = "custom_scene_template_list";
    String CLOUD_REQ_METHODS_CUSTOM_SCENE_UPDATE_NOTIFICATION = "custom_scene_update_notification";

    /**
     * Alert names here use da_ and upgrade names use dl_; dl_upgrade_app and dl_upgrade_h5 differ
     * only in the last segment.
     */
    String CLOUD_REQ_METHODS_DA_GET_DEV_ALERT_LIST = "da_get_dev_alert_list";
    String CLOUD_REQ_METHODS_DA_GET_FAMILY_ALERT = "da_get_family_alert";
    String CLOUD_REQ_METHODS_DL_REPORT_UPGRADE_STA = "dl_report_upgrade_sta";
    String CLOUD_REQ_METHODS_DL_UPGRADE_APP = "dl_upgrade_app";
    String CLOUD_REQ_METHODS_DL_UPGRADE_H5 = "dl_upgrade_h5";

    // 设备管理
    String CLOUD_REQ_METHODS_DM_ADD_COMMON_DEVICE = "dm_add_common_device";
    /**
     * Several values differ from their names: DM_ADD_CUSTOMSWC sends dm_add_scrnswc_customswc and
     * DM_ADD_DEVICESWC sends dm_add_scrnswc_devswc.
     */
    String CLOUD_REQ_METHODS_DM_ADD_CUSTOMSWC = "dm_add_scrnswc_customswc";
    String CLOUD_REQ_METHODS_DM_ADD_DEVICESWC = "dm_add_scrnswc_devswc";
    String CLOUD_REQ_METHODS_DM_ADD_DEVICE_ABORT = "dm_add_device_abort";
    String CLOUD_REQ_METHODS_DM_ADD_ROOM = "dm_add_room";
    String CLOUD_REQ_METHODS_DM_BATCH_CFG_NET = "dm_batch_cfg_net";
    String CLOUD_REQ_METHODS_DM_BATCH_SET = "dm_batch_set";
    String CLOUD_REQ_METHODS_DM_BATCH_STOP_CFG_NET = "dm_batch_stop_cfg_net";
    String CLOUD_REQ_METHODS_DM_BIND_DEVICE = "dm_bind_device";
    String CLOUD_REQ_METHODS_DM_BIND_KEY = "dm_bind_device_key";
    String CLOUD_REQ_METHODS_DM_BIND_THIRD_ACCOUNT = "dm_bind_third_account";
    String CLOUD_REQ_METHODS_DM_CREATE_TEMP_PASSWORD = "dm_create_temp_password";
    String CLOUD_REQ_METHODS_DM_DELETE_TEMP_PASSWORD = "dm_delete_temp_password";
    String CLOUD_REQ_METHODS_DM_DEL_COMMON_DEVICE = "dm_del_common_device";
    String CLOUD_REQ_METHODS_DM_DEL_ROOM = "dm_del_room";
    String CLOUD_REQ_METHODS_DM_DEL_SUBSWC = "dm_del_scrnswc_subswc";
    /**
     * The name says exchange panel but the value starts with hr_ and speaks of replacing a router;
     * the value is what is sent.
     */
    String CLOUD_REQ_METHODS_DM_EXCHANGE_PANEL = "hr_replace_router";
    String CLOUD_REQ_METHODS_DM_EXECUTE_FOLDER = "dm_execute_folder";
    String CLOUD_REQ_METHODS_DM_EXECUTE_KEY_BINDING = "dm_execute_key_binding";
    String CLOUD_REQ_METHODS_DM_FOLDER_GET = "dm_folder_get";
    String CLOUD_REQ_METHODS_DM_FOLDER_SAVE = "dm_folder_save";
    /**
     * These config methods use a 3d_ prefix despite DM_ in the constant names.
     */
    String CLOUD_REQ_METHODS_DM_GET_APP_CONFIG = "3d_get_app_config_list";
    String CLOUD_REQ_METHODS_DM_GET_COMMON_DEVICES = "dm_get_common_devices";
    String CLOUD_REQ_METHODS_DM_GET_COMMON_DEVICE_LIST = "dm_get_common_dev_list";
    String CLOUD_REQ_METHODS_DM_GET_DEVCARD_GTAG = "dm_get_devcard_gtag";
    String CLOUD_REQ_METHODS_DM_GET_DEVCARD_PRD = "dm_get_devcard_prd";
    String CLOUD_REQ_METHODS_DM_GET_DEVCARD_RECT = "dm_get_devcard_rect";
    String CLOUD_REQ_METHODS_DM_GET_DEVCARD_TEMPLATE = "dm_get_devcard_template";
    String CLOUD_REQ_METHODS_DM_GET_DEVICES_BY_FAMILY = "dm_get_devices_by_family";
    String CLOUD_REQ_METHODS_DM_GET_DEVICES_BY_ROOM = "dm_get_devices_by_room";
    String CLOUD_REQ_METHODS_DM_GET_DEVICES_BY_SCENE = "dm_get_devices_by_scene";
    String CLOUD_REQ_METHODS_DM_GET_DEVICES_LIST = "dm_get_device_list";
    String CLOUD_REQ_METHODS_DM_GET_DEVICE_INFO = "dm_get_device_info";
    String CLOUD_REQ_METHODS_DM_GET_DEV_PRODUCT_LIST = "3d_get_dev_product_list_ext";
    String CLOUD_REQ_METHODS_DM_GET_DEV_STATUS = "dm_get_dev_status";
    String CLOUD_REQ_METHODS_DM_GET_DYNAMIC_PASSWORD = "dm_get_dynamic_password";
    String CLOUD_REQ_METHODS_DM_GET_KEY_BINDING = "dm_get_key_binding";
    String CLOUD_REQ_METHODS_DM_GET_LOG_INFO = "dm_get_dev_log";
    String CLOUD_REQ_METHODS_DM_GET_PAGE_CONFIG = "3d_get_panel_page_config";
    String CLOUD_REQ_METHODS_DM_GET_PRODUCT_SUPER_TYPE = "3d_get_product_apptype";
    String CLOUD_REQ_METHODS_DM_GET_ROOM_LIST = "dm_get_room_list";
    String CLOUD_REQ_METHODS_DM_GET_SCENE_BY_FAMILY = "dm_get_scenes_by_family";
    String CLOUD_REQ_METHODS_DM_GET_SCENE_LIST = "dm_get_scene";
    String CLOUD_REQ_METHODS_DM_GET_SCENSE_CONFIG = "dm_get_user_scense_config";
    String CLOUD_REQ_METHODS_DM_GET_SUB_SWITCH = "dm_get_scrnswc_subswc_list";
    String CLOUD_REQ_METHODS_DM_GET_TEMP_PASSWORD = "dm_get_temp_password";
    String CLOUD_REQ_METHODS_DM_GET_UNLOCK_INFO = "dm_get_unlock_info";
    String CLOUD_REQ_METHODS_DM_GET_USER_DEVICE_CONFIG = "dm_get_user_device_config";
    String CLOUD_REQ_METHODS_DM_GET_WAKE_UP_STATUS = "dm_get_wake_up_status";
    String CLOUD_REQ_METHODS_DM_MOVE_DEVICES = "dm_move_devices";
    String CLOUD_REQ_METHODS_DM_ONTIME_ADD = "dm_ontime_add";
    String CLOUD_REQ_METHODS_DM_ONTIME_DELETE = "dm_ontime_delete";
    String CLOUD_REQ_METHODS_DM_ONTIME_QUERY = "dm_ontime_query";
    String CLOUD_REQ_METHODS_DM_ONTIME_UPDATE = "dm_ontime_update";
    String CLOUD_REQ_METHODS_DM_PAGE_UPDATE_DEV = "dm_page_update_device";
    String CLOUD_REQ_METHODS_DM_SET_DEVICES_BY_SCENE = "dm_set_devices_by_scene";
    String CLOUD_REQ_METHODS_DM_SET_DEVICE_ATTRIBUTE = "dm_set_device_attribute";
    String CLOUD_REQ_METHODS_DM_SET_SCENE_BY_FAMILY = "dm_set_scenes_by_family";
    String CLOUD_REQ_METHODS_DM_SET_SCENE_CONFIG = "dm_set_scene_config";
    String CLOUD_REQ_METHODS_DM_SET_SCENSE_CONFIG = "dm_set_user_scense_config";
    String CLOUD_REQ_METHODS_DM_SET_USER_DEVICE_CONFIG = "dm_set_user_device_config";
    String CLOUD_REQ_METHODS_DM_SET_WAKE_UP_STATUS = "dm_set_wake_up_status";
    String CLOUD_REQ_METHODS_DM_SORT_SUBSWC = "dm_sort_scrnswc_subswc";
    String CLOUD_REQ_METHODS_DM_TRD_BATCH_SET = "dm_trd_batch_set";
    /**
     * The five TV constants carry DM_ in their names but send values starting with mm_tv_, and
     * mm_tv_search is a prefix of mm_tv_search_type.
     */
    String CLOUD_REQ_METHODS_DM_TV_CAROUSEL = "mm_tv_carousel";
    String CLOUD_REQ_METHODS_DM_TV_DETAIL = "mm_tv_detail";
    String CLOUD_REQ_METHODS_DM_TV_SEARCH = "mm_tv_search";
    String CLOUD_REQ_METHODS_DM_TV_SEARCH_TYPE = "mm_tv_search_type";
    String CLOUD_REQ_METHODS_DM_TV_SUGGEST = "mm_tv_suggest";
    String CLOUD_REQ_METHODS_DM_UNBIND_DEVICE = "dm_unbind_device";
    String CLOUD_REQ_METHODS_DM_UNSET_DEVICE_ATTRIBUTE = "dm_unset_device_attribute";
    String CLOUD_REQ_METHODS_DM_UPDATE_CONNECTOR_ATTRIBUTE = "dm_update_connector_attribute";
    String CLOUD_REQ_METHODS_DM_UPDATE_DEVICE = "dm_update_device";
    String CLOUD_REQ_METHODS_DM_UPDATE_PLC_DEVICE = "dm_update_plc_device";
    String CLOUD_REQ_METHODS_DM_UPDATE_ROOM = "dm_update_room";
    String CLOUD_REQ_METHODS_DM_UPDATE_ROOM_ORDER = "dm_update_room_order";
    String CLOUD_REQ_METHODS_DM_UPDATE_SCENE = "dm_update_scene";
    String CLOUD_REQ_METHODS_DM_UPDATE_SCENE_ORDER = "dm_update_scene_order";
    String CLOUD_REQ_METHODS_DM_UPDATE_SUBSWC = "dm_update_scrnswc_subswc";
    String CLOUD_REQ_METHODS_DM_UPDATE_SUBSWC_VISIBLE = "dm_update_subswc_visible";
    String CLOUD_REQ_METHODS_DM_UPDATE_SWITCH_NAME = "dm_update_switch_name";
    String CLOUD_REQ_METHODS_DM_UPDATE_UNLOCK_NAME = "dm_update_unlock_name";
    String CLOUD_REQ_METHODS_DR_GET_DEV_STATUS_LIST = "dr_get_dev_status_list";
    String CLOUD_REQ_METHODS_DR_SUBSCRIBE_PUSH = "dr_subscibe_push";
    String CLOUD_REQ_METHODS_DR_UNSUBSCRIBE_PUSH = "dr_unsubscibe_push";
    String CLOUD_REQ_METHODS_EV_OPTIMIZE_EXECUTE = "ev_optimize_execute";
    String CLOUD_REQ_METHODS_EV_ROOM_DETAIL = "ev_roomenv_detail";
    String CLOUD_REQ_METHODS_EV_ROOM_SET_CARD = "ev_roomenv_set_card";

    // 家庭管理
    String CLOUD_REQ_METHODS_FM_BIND_ROUTER = "fm_bind_router";
    /**
     * Family methods share the fm_ prefix; REQ_METHODS_FM_TRANSFER_OWNER below lacks the CLOUD_
     * prefix but sends an fm_ value like the rest.
     */
    String CLOUD_REQ_METHODS_FM_CREATE_FAMILY = "fm_create_family";
    String CLOUD_REQ_METHODS_FM_CREATE_MEMBER = "fm_create_member";
    String CLOUD_REQ_METHODS_FM_DELETE_FAMILY = "fm_delete_family";
    String CLOUD_REQ_METHODS_FM_EXIT_FAMILY = "fm_exit_family";
    String CLOUD_REQ_METHODS_FM_GET_APPLY_CODE = "fm_get_apply_code";
    String CLOUD_REQ_METHODS_FM_GET_BACKGROUND_LIST = "fm_get_backgroud_list";
    String CLOUD_REQ_METHODS_FM_GET_FAMILY_INFO = "fm_get_family_info";
    String CLOUD_REQ_METHODS_FM_GET_FAMILY_LIST = "fm_get_family_list";
    String CLOUD_REQ_METHODS_FM_GET_INVITATION = "fm_get_invitation";
    String CLOUD_REQ_METHODS_FM_GET_MEMBER_ID_LIST = "fm_get_member_id_list";
    String CLOUD_REQ_METHODS_FM_GET_MEMBER_INFO = "fm_get_member_info";
    String CLOUD_REQ_METHODS_FM_GET_MEMBER_LIST = "fm_get_member_list";
    String CLOUD_REQ_METHODS_FM_REMOVE_MEMBER = "fm_remove_member";
    String CLOUD_REQ_METHODS_FM_UNBIND_ROUTER = "fm_unbind_router";
    String CLOUD_REQ_METHODS_FM_UPDATE_FAMILY = "fm_update_family";
    String CLOUD_REQ_METHODS_FM_UPDATE_MEMBER = "fm_update_member";
    String CLOUD_REQ_METHODS_FM_UPDATE_MEMBER_RIGHTS = "fm_update_member_rights";
    String REQ_METHODS_FM_TRANSFER_OWNER = "fm_transfer_owner";

    String CLOUD_REQ_METHODS_HL_GET_BODY_INDEX = "hl_get_body_index";
    String CLOUD_REQ_METHODS_HM_DEL_MEMBER_LIST = "hm_del_member_list";
    String CLOUD_REQ_METHODS_HM_GET_MEMBER_LIST = "hm_get_member_list";
    /**
     * The constant name differs from its value, hm_create_member; go by the value.
     */
    String CLOUD_REQ_METHODS_HM_GREATE_MEMBER = "hm_create_member";
    String CLOUD_REQ_METHODS_HM_UPDATE_MEMBER = "hm_update_member";
    /**
     * HP_FULL_DEL_DEV_ARRAY_LIST sends the shorter string, which is a prefix of the value of
     * HP_DEL_DEV_ARRAY_LIST, so prefix matching would confuse removing a whole array with removing
     * one device from it.
     */
    String CLOUD_REQ_METHODS_HP_ADD_DEV_ARRAY_LIST = "hp_pad_add_dev_array";
    String CLOUD_REQ_METHODS_HP_BATCH_UPDATE_CARD = "hp_batch_update_card";
    String CLOUD_REQ_METHODS_HP_BATCH_UPDATE_TAB = "hp_batch_update_tab";
    String CLOUD_REQ_METHODS_HP_BIND_NOTICE = "hp_bind_notice";
    String CLOUD_REQ_METHODS_HP_DEL_DEV_ARRAY_LIST = "hp_pad_del_dev_array_dev";
    String CLOUD_REQ_METHODS_HP_FULL_DEL_DEV_ARRAY_LIST = "hp_pad_del_dev_array";
    String CLOUD_REQ_METHODS_HP_GET_DEV_ARRAY_LIST = "hp_pad_get_dev_array_list";
    String CLOUD_REQ_METHODS_HP_GET_ICON_LIST = "hp_get_icon_list";
    String CLOUD_REQ_METHODS_HP_GET_TAB_LIST = "hp_get_tab_list";
    String CLOUD_REQ_METHODS_HP_ORDER_CARD = "hp_order_card";
    String CLOUD_REQ_METHODS_LB = "lb";
    /**
     * The syn_dm_ values are the dm_add_common_device and dm_del_common_device names with syn_ in
     * front, so a check for the dm_ prefix will not catch them.
     */
    String CLOUD_REQ_METHODS_SYN_DM_ADD_COMMON_DEVICE = "syn_dm_add_common_device";
    String CLOUD_REQ_METHODS_SYN_DM_DEL_COMMON_DEVICE = "syn_dm_del_common_device";
    String CLOUD_REQ_METHODS_THR_YINGSHI_ADD_DEVICE = "thr_yingshi_add_device";
    String CLOUD_REQ_METHODS_THR_YINGSHI_AUTH = "thr_yingshi_auth";
    String CLOUD_REQ_METHODS_THR_YINGSHI_DEL_DEVICE = "thr_yingshi_del_device";
    String THR_ACCOUNT_AUTH = "thr_account_auth";

    // 用户管理
    String CLOUD_REQ_METHODS_UM_AUTH = "um_auth";
    /**
     * User methods share the um_ prefix; um_favorite_ alone is shared by four of them.
     */
    String CLOUD_REQ_METHODS_UM_CHECK_CODE = "um_check_phone_code";
    String CLOUD_REQ_METHODS_UM_FAVORITE_APPEND = "um_favorite_append";
    String CLOUD_REQ_METHODS_UM_FAVORITE_CHECK_EXIST = "um_favorite_check_exist";
    String CLOUD_REQ_METHODS_UM_FAVORITE_DEL = "um_favorite_del";
    String CLOUD_REQ_METHODS_UM_FAVORITE_GET = "um_favorite_get";
    String CLOUD_REQ_METHODS_UM_GET_OPER_HISTORY = "um_get_oper_history";
    String CLOUD_REQ_METHODS_UM_GET_OTHER_LOGIN_CLIENTS = "um_get_other_login_clients";
    String CLOUD_REQ_METHODS_UM_GET_PHONE_CODE = "um_get_phone_code";
    String CLOUD_REQ_METHODS_UM_GET_USER_ACCOUNT = "um_get_user_account";
    String CLOUD_REQ_METHODS_UM_GET_USER_PROFILE = "um_get_user_profile";
    String CLOUD_REQ_METHODS_UM_KICKOFF_CLIENT = "um_kickoff_client";
    String CLOUD_REQ_METHODS_UM_LOGIN_CODE = "um_login_code";
    String CLOUD_REQ_METHODS_UM_LOGIN_PWD = "um_login_pwd";
    String CLOUD_REQ_METHODS_UM_REGISTER_USER = "um_register_user";
    String CLOUD_REQ_METHODS_UM_RESET_PWD = "um_reset_pwd";
    String CLOUD_REQ_METHODS_UM_SET_PWD = "um_set_pwd";
    String CLOUD_REQ_METHODS_UM_SYNC_PWD = "um_sync_pwd";
    String CLOUD_REQ_METHODS_UM_UNREGISTER_USER = "um_unregister_user";
    String CLOUD_REQ_METHODS_UM_UPDATE_USER_PROFILE = "um_update_user_profile";
    /**
     * Kept with user management but sends dm_unbind_device_key, the counterpart of
     * CLOUD_REQ_METHODS_DM_BIND_KEY.
     */
    String CLOUD_REQ_METHODS_UNBIND_KEY = "dm_unbind_device_key";

    // 音乐
    String CLOUD_REQ_METHODS_VM_AUTH_STAT = "3d_music_auth_stat";
    /**
     * All music library names start with 3d_music_, so that prefix does not separate them from
     * each other.
     */
    String CLOUD_REQ_METHODS_VM_GET_ALBUMS = "3d_music_get_album_list";
    String CLOUD_REQ_METHODS_VM_GET_CATEGORY = "3d_music_get_category";
    String CLOUD_REQ_METHODS_VM_GET_MEDIA_VENDOR_LIST = "3d_music_get_source";
    String CLOUD_REQ_METHODS_VM_GET_MUSIC_AUTH_FAMILY_STAT = "3d_music_auth_family_stat";
    String CLOUD_REQ_METHODS_VM_GET_MUSIC_AUTH_USER_STAT = "3d_music_auth_user_stat";
    /**
     * Its value begins with the full value of CLOUD_REQ_METHODS_VM_GET_RECOMMENDED_SONGS, so only
     * exact equals tells these two apart.
     */
    String CLOUD_REQ_METHODS_VM_GET_RECOMMENDED_SELECTION_SONGS = "3d_music_source_recommended_selection";
    String CLOUD_REQ_METHODS_VM_GET_RECOMMENDED_SONGS = "3d_music_source_recommended";
    String CLOUD_REQ_METHODS_VM_GET_RECOMMENDED_TAGS = "3d_music_get_recommended_tags";
    String CLOUD_REQ_METHODS_VM_GET_SONGS = "3d_music_get_song_list";
    String CLOUD_REQ_METHODS_VM_GET_SONG_DETAIL = "3d_music_get_song_detail";
    String CLOUD_REQ_METHODS_VM_GET_TAGS = "3d_music_get_tags";
    String CLOUD_REQ_METHODS_VM_MUSIC_DEVICE_AUTH_BATCH = "3d_music_device_auth_batch";
    String CLOUD_REQ_METHODS_VM_MUSIC_LOGIN = "3d_music_source_login";
    String CLOUD_REQ_METHODS_VM_MUSIC_LOGOUT = "3d_music_source_logout";
    String CLOUD_REQ_METHODS_VM_PAD_AUTHORIZE = "3d_music_device_auth";
    String CLOUD_REQ_METHODS_VM_PAD_UNAUTHORIZE = "3d_music_device_unauth";
    String CLOUD_REQ_METHODS_VM_SEARCH = "3d_music_search";

    /**
     * The weather pair by city differs only in get and set, and the family variant uses the same
     * we_ prefix.
     */
    String CLOUD_REQ_METHODS_WE_GET_WEATHER_BY_CITY = "we_get_weather_city";
    String CLOUD_REQ_METHODS_WE_GET_WEATHER_BY_FAMILY = "we_get_weather_family";
    String CLOUD_REQ_METHODS_WE_SET_WEATHER_BY_CITY = "we_set_weather_city";
    String CLOUD_REQ_METHOD_DA_DELETE_DEV_ALERT = "da_delete_dev_alert";
    String CLOUD_REQ_METHOD_DA_SYNC_DEV_ALERT = "da_sync_dev_alert";
    String CLOUD_REQ_METHOD_DM_ADD_DEVICE_USER = "dm_add_device_user";
    String CLOUD_REQ_METHOD_DM_DEL_DEVICES_USER = "dm_del_device_user";
    String CLOUD_REQ_METHOD_DM_UPDATE_DEVICE_USER = "dm_update_device_user";
    String CLOUD_REQ_METHOD_DM_VERIFY_DEVICE_PWD = "dm_verify_device_pwd";
    String CLOUD_REQ_METHOD_DR_DELETE_DEV_STATUS = "dr_delete_dev_status";
    String CLOUD_REQ_METHOD_NOTICE_UPGRADE_APP = "notice_upgrade_app";
    /**
     * Sends syn_push, not the community value used by MDP_METHODS_SYN_COMMUNITY; the three
     * door-machine calls below share door_machine_call_ and differ only in the final word.
     */
    String CLOUD_REQ_METHOD_SYNC_COMMUNITY = "syn_push";
    String CLOUD_REQ_METHOD_SYNC_COMMUNITY_ACCEPT = "door_machine_call_accept";
    String CLOUD_REQ_METHOD_SYNC_COMMUNITY_HANGUP = "door_machine_call_hangup";
    String CLOUD_REQ_METHOD_SYNC_COMMUNITY_RING = "door_machine_call_ring";
    String CLOUD_SYN_DEVICE_ONTIME = "syn_device_ontime";

    // 音乐播放控制
    String CLEAR_PLAYLIST = "cmd_clear_playlist";
    /**
     * CLEAR_PLAYLIST sends cmd_clear_playlist while CMD_MUSIC_CLEAR_PLAYLIST sends
     * cmd_music_clear_playlist; the two strings are different commands.
     */
    String SYNC_PLAYLIST = "cmd_sync_playlist";
    String CMD_MUSIC_CLEAR_PLAYLIST = "cmd_music_clear_playlist";
    String CMD_MUSIC_GET_PLAYINFO = "cmd_music_get_playinfo";
    String CMD_MUSIC_GET_POSITION = "cmd_music_get_position";
    String CMD_MUSIC_INSERT_NEXT_PLAY = "cmd_music_insert_next_play";
    String CMD_MUSIC_NEXT = "cmd_music_next";
    String CMD_MUSIC_PAUSE = "cmd_music_pause";
    String CMD_MUSIC_PLAY = "cmd_music_play";
    /**
     * The name ends in PREV but the value is cmd_music_get_prev; go by the value.
     */
    String CMD_MUSIC_PREV = "cmd_music_get_prev";
    String CMD_MUSIC_RESUME = "cmd_music_resume";
    String CMD_MUSIC_SEEK = "cmd_music_seek";
    String CMD_MUSIC_SET_MODE = "cmd_music_set_mode";
    String CMD_MUSIC_SET_PLAY_SPEED = "cmd_music_set_play_speed";
    String CMD_MUSIC_SET_VOLUME = "cmd_music_set_volume";
    /**
     * MUSIC_DURTION, CUR_POSITION, PLAY_PREPARED and PLAY_SUCCEED lack the cmd_ prefix, so a
     * filter on that prefix will skip them.
     */
    String MUSIC_DURTION = "music_durtion";
    String CUR_POSITION = "cur_position";
    String PLAY_ERROR = "cmd_play_error";
    /**
     * cmd_music_playinfo differs from CMD_MUSIC_GET_PLAYINFO, which holds cmd_music_get_playinfo.
     */
    String PLAY_INFO = "cmd_music_playinfo";
    String PLAY_MODE = "cmd_music_mode";
    /**
     * Same string as CMD_MUSIC_PAUSE, so one switch cannot use both as case labels and an equals
     * test cannot tell them apart.
     */
    String PLAY_PAUSED = "cmd_music_pause";
    String PLAY_PREPARED = "play_prepared";
    String PLAY_SPEED = "cmd_play_speed";
    String PLAY_SUCCEED = "play_succeed";
    String PLAY_VOL = "cmd_play_vol";

    /**
     * Each value adds ctrl to a dm_ device method name, so dm_add_ctrl_device is not equal to
     * dm_add_device and neither is a prefix of the other.
     */
    String CONTROL_REQ_METHODS_DM_ADD_DEVICE = "dm_add_ctrl_device";
    String CONTROL_REQ_METHODS_DM_ADD_DEVICE_ABORT = "dm_add_ctrl_device_abort";
    String CONTROL_REQ_METHODS_DM_DEL_DEVICE = "dm_del_ctrl_device";
    String REQ_METHOD_DM_BIND_ABORD = "dm_bind_abord";

    /**
     * Three download names share sys_download_ and differ only in the final word.
     */
    String LOCAL_METHODS_SHOW_UPGRADE_APP = "show_upgrade_app";
    String LOCAL_METHODS_SYS_DOWNLOAD_FAILURE = "sys_download_failure";
    String LOCAL_METHODS_SYS_DOWNLOAD_PROGRESS = "sys_download_progress";
    String LOCAL_METHODS_SYS_DOWNLOAD_SUCCESS = "sys_download_success";

    /**
     * Remote names mix da_, dm_, dr_, rd_, syn_ and sys_ prefixes and one bare name,
     * notice_telnet, so no single prefix identifies this group.
     */
    String REMOTE_REQ_METHODS_DA_REPORT_DEV_ALERT = "da_report_dev_alert";
    String REMOTE_REQ_METHODS_DM_REPORT_DEVICE_SPEED = "dm_report_device_speed";
    String REMOTE_REQ_METHODS_DM_REPORT_WAN_SPEED = "dm_report_wan_speed";
    String REMOTE_REQ_METHODS_DR_NEW_DEV_JOIN_NOTICE = "dr_new_device_join_notice";
    String REMOTE_REQ_METHODS_DR_REPORT_DEV_STATUS = "dr_report_dev_status";
    String REMOTE_REQ_METHODS_REMOTE_LOG_CMD = "rd_cmd";
    String REMOTE_REQ_METHODS_REMOTE_LOG_NOTICE_TELNET = "notice_telnet";
    String REMOTE_REQ_METHODS_SYN_ADD_MEMBER = "syn_add_member";
    String REMOTE_REQ_METHODS_SYN_APPLY_FAMILY = "syn_apply_family";
    String REMOTE_REQ_METHODS_SYN_DELETE_FAMILY = "syn_delete_family";
    String REMOTE_REQ_METHODS_SYN_FAMILY_SCENE = "syn_family_scene";
    String REMOTE_REQ_METHODS_SYN_MEMBER_EXIT = "syn_member_exit";
    String REMOTE_REQ_METHODS_SYN_TRANSFER_OWNER = "syn_transfer_owner";
    String REMOTE_REQ_METHODS_SYN_UPDATE_FAMILY = "syn_update_family";
    String REMOTE_REQ_METHODS_SYN_UPDATE_MEMBER = "syn_update_member";
    String REMOTE_REQ_METHODS_SYN_UPDATE_PWD = "syn_update_pwd";
    String REMOTE_REQ_METHODS_SYN_UPDATE_USER = "syn_update_user";
    String REMOTE_REQ_METHODS_SYN_UPDATE_VERSION = "syn_update_version";
    String REMOTE_REQ_METHODS_SYS_KICKOFF_UUID_CLIENT = "sys_kickoff_uuid_client";

    // 智能枕报告
    String SMART_PILLOW_REQ_METHODS_DAY_LAST_REPORT = "renhao_device_report_day_last";
    /**
     * All six smart-pillow report names share one prefix; REPORT_DATA's value is a prefix of every
     * other, and DAY_REPORT's value is a prefix of DAY_LAST and DAY_VALID, so only exact matching
     * picks the right report.
     */
    String SMART_PILLOW_REQ_METHODS_DAY_REPORT = "renhao_device_report_day";
    String SMART_PILLOW_REQ_METHODS_DAY_VALID_REPORT = "renhao_device_report_day_valid";
    String SMART_PILLOW_REQ_METHODS_MONTH_REPORT = "renhao_device_report_month";
    String SMART_PILLOW_REQ_METHODS_REPORT_DATA = "renhao_device_report";
    String SMART_PILLOW_REQ_METHODS_WEEK_REPORT = "renhao_device_report_week";

    /**
     * Nested interfaces are implicitly static, so these keys are read as
     * Protocal.RouterWanConfig.IP without any instance; STATUS and NET_STATUS are distinct keys.
     */
    interface RouterWanConfig {
        String CONFIG = "config";
        String STATUS = "status";
        String NET_STATUS = "net_status";
        String USER = "user";
        String PASSWORD = "password";
        String IP = "ip";
        String MASK = "mask";
        String GATEWAY = "gateway";
        String PRIMARY_DNS = "primary_dns";
        String SECOND_DNS = "second_dns";
        /**
         * The only upper-case key in this group; a lookup with "ssid" will not find it.
         */
        String SSID = "SSID";
        String HIDE = "hide";
        String ENABLE = "enable";
        String TXPOWER = "txpower";
        String MAC = "mac";
    }

    /**
     * USER_ID, APP_VERSION and NAME hold the same text as the outer user_id, app_version and name
     * keys, so either name works for comparisons.
     */
    interface User {
        String USER_ID = "user_id";
        String APP_VERSION = "app_version";
        String NICK = "nick";
        String AVATAR = "avatar";
        String GENDER = "gender";
        String BIRTHDAY = "birthday";
        String PHONE = "phone";
        String NAME = "name";
    }

    /**
     * FAMILY_ID is family_id, not the camelCase familyId key, so payloads using the latter need
     * PARAMS_KEY_COMNON_FAMILYID.
     */
    interface Family {
        String FAMILY_ID = "family_id";
        String FAMILY_NAME = "family_name";
        String FAMILY_BACKGROUND = "family_background";
        String FAMILY_AVATAR = "family_avatar";
        String MEMBERS = "members";
    }

    /**
     * STATUS and BEGIN repeat text found in Common.STATUS and Device.BEGIN; the nesting separates
     * names only, not values.
     */
    interface ClientStatus {
        String STATUS = "status";
        String BEGIN = "begin";
        String CLIENT_ID = "client_id";
        String CLIENT_TYPE = "client_type";
    }

    interface Common {
        /**
         * The key text is operater_id; a payload written with operator_id would not match.
         */
        String OPERATOR_ID = "operater_id";
        String MSG_ID = "msg_id";
        String MSG_TYPE = "msg_type";
        String MSG_CODE = "msg_code";
        String NUMBER = "number";
        String BIND_SYNC = "bind_sync";
        String BIND_TIME = "bind_time";
        String NEW_OWNER_ID = "new_owner_id";
        String OLD_OWNER_ID = "old_owner_id";

        /**
         * STATUS here, ClientStatus.STATUS, RouterWanConfig.STATUS and Device.SMART_PILLOW_STATE
         * all hold status.
         */
        String TIME = "time";
        String STATUS = "status";
    }

    /**
     * Payload property keys for devices; many are the last segment of a node ID above, e.g. speed
     * from "air_filter.main.speed" equals SPEED.
     */
    interface Device {
        String BEGIN = "begin";
        String ATTRIBUTE = "attribute";
        String THIRD_ATTRIBUTE = "third_attribute";
        String CONNECTIVITY = "connectivity";
        String DELAY_OFF = "delay_off";
        String PARENT_ID = "parent_id";
        String ALARM_LOW_BATTERY = "alarm_low_battery";
        String BATTERY_PERCENTAGE = "battery_percentage";
        /**
         * Upper-case key; case-sensitive lookups need it exactly as written.
         */
        String IASWD = "IASWD";
        String CHILD = "child";
        String DND_MODE = "dnd_mode";
        String VOICE_BROADCAST = "voice_broadcast";

        String SUBSWC_ID = "subswc_id";
        String LIGHT = "light";
        String CODE = "code";
        String INDEX = "index";
        String HUE = "hue";
        String SATURATION = "saturation";
        /**
         * The EXIST_SENSOR_ keys are plain words such as lux_change and sensitivity, carrying no
         * sensor prefix in their text.
         */
        String EXIST_SENSOR_LUX_CHANGE = "lux_change";
        String EXIST_SENSOR_NOBODY_TIME = "nobody_time";
        String EXIST_SENSOR_LED_SWITCH = "led_switch";
        String EXIST_SENSOR_SENSITIVITY = "sensitivity";
        String TRANSITION_TIME = "transition_time";
        String TRANSITION_TIME_ON = "transition_time_on";
        String TRANSITION_TIME_OFF = "transition_time_off";
        /**
         * Mixed-case key that starts with capitals; it must be written exactly as held here.
         */
        String PIROCCUPIEDTOUNOCCUPIEDDELAY = "PIROccupiedToUnoccupiedDelay";
        String LEVEL = "level";
        String TRANSITION_SWITCH = "transition_switch";
        String CONTROL = "control";
        String SIZE = "size";
        /**
         * R, G and B hold the same strings as RED, GREEN and BLUE below, so either name addresses
         * the same colour channel.
         */
        String R = "r";
        String G = "g";
        String B = "b";
        String WIND_LEFT_RIGHT = "wind_left_right";
        String WIND_UP_DOWN = "wind_up_down";
        String CHILL = "chill";
        String PAGE = "page";
        String ILUMINANCE = "iluminance";
        String SMART = "smart";
        String CHAN = "chan";
        String SWITCH = "switch";
        String UV_DEGERMING = "uv_degerming";
        String NEGATIVE_ION_SWITCH_STATUS = "negative_ion_switch";
        String SENSOR_PROTECT = "protect";

        String SPEED = "speed";
        String MODE = "mode";
        String LOCK_UUID = "lock_uuid";
        String MODE_ACTION = "mode_action";
        /**
         * camelCase keys that equal the last segments of the water heater node IDs, so a node
         * property can be used directly as the payload key.
         */
        String SETWTEMP = "setWTemp";
        String CHILDLOCK = "childLock";
        String ANTIFREEZE = "antiFreeze";
        String SMARTBLELINK_LOWTEMP_PROTECT = "lowtemp_protect";
        String SMARTBLELINK_TEMP_COOL = "temp_cool";
        String SMARTBLELINK_TEMP_HEAT = "temp_heat";
        String TEMPERATURE = "temperature";
        String TEMP = "temp";
        String STANDBY = "standby";
        String ELECTRICAL_HEATING = "auxiliary_heating_mode";
        String COOL = "cool";
        /**
         * Pillow state uses the generic key status, while heartRate and breatheRate are camelCase
         * and differ from the lower-case node ID segments.
         */
        String SMART_PILLOW_STATE = "status";
        String SMART_PILLOW_BATTERY = "battery";
        String SMART_PILLOW_HERTRATE = "heartRate";
        String SMART_PILLOW_BREATHERATE = "breatheRate";
        String SMART_PILLOW_HEALTH_REPORT = "healthReport";
        String SMART_BED_BACK_ADJUST = "back_adjust";
        String SMART_BED_LEG_ADJUST = "leg_adjust";
        String SMART_BED_MEMORY1 = "memory1";
        String SMART_BED_MEMORY2 = "memory2";
        String FROZEN = "frozen";
        String PLAY = "play";

        String LIST = "list";

        String KEYCODE = "keycode";

        String DEVICE_MAC = "device_mac";
        String DEVICE_CATEGORY_ID = "device_category_id";
        String DEVICE_UUID = "device_uuid";

        String MUST = "must";
        String TREASURES = "treasures";
        String NEED_CONFIRM = "need_confirm";

        String APP_VISIBLE = "app_visible";

        /**洗衣机相关*/
        String DETERGENT_STATUS = "detergent_status";
        String SOFTENER_STATUS = "softener_status";
        String DRYING_SWITCH = "drying_switch";

        /**
         * camelCase key, unlike most keys here.
         */
        String CHANNELID = "channelId";
        String USB = "usb";
        String TEMPERATURE_CHAMBER = "temperature_chamber";//智能冰箱冷藏室温度
        String TEMPERATURE_CHAMBER_DISPLAY = "temperature_chamber_display";//智能冰箱冷藏室显示温度
        String TEMPERATURE_FREEZER = "temperature_freezer";//智能冰箱冷冻室温度
        String TEMPERATURE_FREEZER_DISPLAY = "temperature_freezer_display";//智能冰箱冷冻室显示温度
        String TEMPERATURE_CONTAINER = "temperature_container";//智能冰箱变温室温度
        String TEMPERATURE_CONTAINER_DISPLAY = "temperature_container_display";//智能冰箱变温室显示温度

        /**
         * Aliases of R, G and B; both names resolve to the same one-letter strings.
         */
        String BLUE = "b";
        String RED = "r";
        String GREEN = "g";

        String ICON_ID = "icon_id";
        /**
         * Same text as the last segment of the curtain open percentage node ID.
         */
        String OPEN_PERCENT = "open_percentage";//窗帘开启百分比；

        String ELECTRIC_LEVEL = "electriclevel";
        /**
         * The value is exit_sensor, not exist_sensor; a payload must carry this exact text.
         */
        String NODEID_EXIST_SENSOR = "exit_sensor";
        /**
         * The key text is dev_fw_version even though the name says firm version.
         */
        String FIRM_VERSION = "dev_fw_version";
        String BIND = "bind";
        String UP_SPEED = "up_speed";
        String DOWN_SPEED = "down_speed";

        /**
         * set_delay_task and remove_delay_task differ only in the verb.
         */
        String SET_DELAY_TASK = "set_delay_task";
        String REMOVE_DELAY_TASK = "remove_delay_task";

    }

    /**
     * Each constant's ordinal follows its position: PLACE_HOLDER is 0, REGISTER 1, LOGIN 2,
     * RESET_PWD 3, UNBIND_ROUTER 4 and TRANSFER_OWNER 5, so inserting or reordering entries shifts
     * every later ordinal.
     */
    enum PHONE_CODE_TYPE {
        /**
         * Holding ordinal 0 means the first real purpose, REGISTER, starts at 1.
         */
        PLACE_HOLDER,//占位符
        REGISTER,//注册
        LOGIN,//登录
        RESET_PWD,//重设密码
        UNBIND_ROUTER,//路由器解绑
        TRANSFER_OWNER,//转让管理员
    }
}
