/*
 * Holds the endpoint URLs for the cloud's account, home, scene, message, device, device-property
 * and app-update services on a singleton whose properties can be read from anywhere but set only
 * inside it. Seven host properties are declared with starting values, and every endpoint property
 * starts as an empty string. The init block then calls registerEvn, which reassigns the hosts and
 * builds each endpoint by appending a path to its host. Because init finishes before callers can
 * read any property, they see filled-in URLs rather than empty strings.
 */
package com.zalmevik.hismartsdk.hisensecloud.utils.http

/**
 * Kotlin initializes the object once, on first access, so the first read of any URL here runs the
 * property initializers and then the init block.
 */
object UrlInternal {

    /**
     * Every endpoint under /account/ is built from this host.
     */
    var ACCOUNT_HOST = "https://auth-gateway.homecloud.example"
        private set
    var HOME_HOST = "https://lc-gateway.homecloud.example"
        private set
    var DEVICE_HOST = "https://dm-gateway.homecloud.example"
        private set
    var DEVICE_INTERACTIVE_HOST = "https://shadow-gateway.homecloud.example"
        private set
    var SCENE_HOST = "https://scene-gateway.homecloud.example"
        private set
    var MSG_HOST = "https://msg-gateway.homecloud.example"
        private set
    var APP_HOST = "https://app-gateway.homecloud.example"
        private set
    //account
    var REGISTER = ""
        private set
    var LOGIN_BY_PASSWORD = ""
        private set
    var LOGIN_BY_AUTHCODE = ""
        private set
    var GET_MOBILE_AUTHCODE = ""
        private set
    var REFRESH_TOKEN = ""
        private set
    var LOGOUT = ""
        private set
    var UPDATE_MOBILENUM = ""
        private set
    var UPDATE_PWD = ""
        private set
    var RESET_PWD = ""
        private set

    var GET_ACCOUNT_INFO = ""
        private set
    var UPDATE_ACCOUNT_INFO = ""
        private set
    var UPLOAD_HEADIMG = ""
        private set
    var DELETE_ACCOUNT = ""
        private set
    var CHECK_MOBILENUM = ""
        private set
    var CHECK_PWD = ""
        private set

    //room-scene-device
    var SAVE_ROOM_INFO = ""
        private set
    var DEL_ROOM = ""
        private set
    var GET_ROOM_LIST = ""
        private set
    var SAVE_SCENE = ""
        private set
    var GET_SCENE_LIST = ""
        private set
    var DELETE_SCENE = ""
        private set
    var EXE_SCENE = ""
        private set
    var OPEN_SCENE=""
        private set
    var CLOSE_SCENE=""
        private set
    var GET_MSG_AND_CHANNELS = ""
        private set

    //device
    var BIND_DEVICE = ""
        private set
    var UNBIND_DEVICE = ""
        private set
    var ADD_DEVICE_TO_ROOM = ""
        private set
    var DEL_DEVICE_FROM_ROOM = ""
        private set
    var GET_ROOM_DEVICE_LIST = ""
        private set
    var GET_DEVICE_LIST = ""
        private set
    var UPDATE_DEVICE = ""
        private set
    var GET_DEVICE_QRCODE_SESSION_KEY=""
        private set
    var SAVE_BIND_RELATION_BY_QRCODE=""
        private set
    var GET_USER_SHARE_DEVICE_LIST=""
        private set
    var DEL_SHARE_DEVICE_LIST=""
        private set

    var GET_DEVICE_LIST_PROPERTIES=""
        private set
    var GET_DEVICE_LIST_NET_STATUS=""
        private set
    var SEND_CONTROL_PROPS=""
        private set
    var SET_DEFAULT_LANGUAGE = ""
        private set

    //update
    var CHECK_APP_UPDATE = ""
        private set
    var CHECK_WIFI_UPGRADE = ""
        private set
    var CONFIRM_WIFI_UPGRADE = ""
        private set

    /**
     * This block must come after all the property declarations. Kotlin runs property initializers
     * and init blocks in source order, so if it came earlier, the later initializers would reset
     * the endpoints to empty strings.
     */
    init {
        registerEvn()
    }


    /**
     * Hosts are assigned before the endpoints because each string template reads its host at the
     * moment of assignment. For example, REGISTER becomes the account host followed by
     * /account/mobile_code_regist. The endpoints hold copies of the combined string, so changing a
     * host later would not update them unless this method ran again.
     */
    private fun registerEvn() {
        ACCOUNT_HOST = "https://auth-gateway.homecloud.example"
        HOME_HOST = "https://lc-gateway.homecloud.example"
        DEVICE_HOST = "https://dm-gateway.homecloud.example"
        DEVICE_INTERACTIVE_HOST = "https://shadow-gateway.homecloud.example"
        SCENE_HOST = "https://scene-gateway.homecloud.example"
        MSG_HOST = "https://msg-gateway.homecloud.example"
        APP_HOST = "https://app-gateway.homecloud.example"
        REGISTER = "$ACCOUNT_HOST/account/mobile_code_regist"
        LOGIN_BY_PASSWORD = "$ACCOUNT_HOST/account/login_pwd"
        LOGIN_BY_AUTHCODE = "$ACCOUNT_HOST/account/login_mobile_code"
        GET_MOBILE_AUTHCODE = "$ACCOUNT_HOST/account/get_mobile_code"
        REFRESH_TOKEN = "$ACCOUNT_HOST/account/refresh_token"
        LOGOUT = "$ACCOUNT_HOST/account/logout"
        UPDATE_MOBILENUM = "$ACCOUNT_HOST/account/update_mobilenum"
        UPDATE_PWD = "$ACCOUNT_HOST/account/update_pwd"
        RESET_PWD = "$ACCOUNT_HOST/account/reset_pwd"
        GET_ACCOUNT_INFO = "$ACCOUNT_HOST/account/get_account_info"
        UPDATE_ACCOUNT_INFO = "$ACCOUNT_HOST/account/update_account_info"
        UPLOAD_HEADIMG = "$ACCOUNT_HOST/account/upload_headimg"
        DELETE_ACCOUNT = "$ACCOUNT_HOST/account/delete_account"
        CHECK_MOBILENUM = "$ACCOUNT_HOST/account/check_mobilenum"
        CHECK_PWD = "$ACCOUNT_HOST/account/check_pwd"
        //room-scene-device
        SAVE_ROOM_INFO = "$HOME_HOST/lgs/save_room_info"
        DEL_ROOM = "$HOME_HOST/lgs/delete_room"
        GET_ROOM_LIST = "$HOME_HOST/lgs/get_room_list"
        SAVE_SCENE = "$SCENE_HOST/scene/update_scene"
        GET_SCENE_LIST = "$SCENE_HOST/scene/get_scenes"
        DELETE_SCENE = "$SCENE_HOST/scene/delete_scene"
        EXE_SCENE = "$SCENE_HOST/scene/exe_scene"
        OPEN_SCENE="$SCENE_HOST/scene/open_scene"
        CLOSE_SCENE="$SCENE_HOST/scene/close_scene"
        GET_MSG_AND_CHANNELS = "$MSG_HOST/msg/get_msg_and_channels"

        //device
        BIND_DEVICE = "$DEVICE_HOST/dms/save_bind_relation"
        UNBIND_DEVICE = "$DEVICE_HOST/dms/delete_customer_device"
        ADD_DEVICE_TO_ROOM = "$DEVICE_HOST/dms/save_device_to_room"
        DEL_DEVICE_FROM_ROOM = "$DEVICE_HOST/dms/delete_device_from_room"
        GET_ROOM_DEVICE_LIST = "$DEVICE_HOST/dms/get_room_device_list_info"
        GET_DEVICE_LIST = "$DEVICE_HOST/dms/get_customer_device_list_info"
        UPDATE_DEVICE = "$DEVICE_HOST/dms/update_device_custom_info"
        GET_DEVICE_QRCODE_SESSION_KEY = "$DEVICE_HOST/dms/get_device_qrcode_session_key"
        SAVE_BIND_RELATION_BY_QRCODE ="$DEVICE_HOST/dms/save_bind_relation_by_qrcode"
        GET_USER_SHARE_DEVICE_LIST ="$DEVICE_HOST/dms/get_user_share_device_list"
        DEL_SHARE_DEVICE_LIST="$DEVICE_HOST/dms/delete_device_share_relation"
        //interactive
        GET_DEVICE_LIST_PROPERTIES = "$DEVICE_INTERACTIVE_HOST/device/property/get"
        GET_DEVICE_LIST_NET_STATUS = "$DEVICE_INTERACTIVE_HOST/device/online/get"
        SEND_CONTROL_PROPS = "$DEVICE_INTERACTIVE_HOST/device/property/set"
        // Although listed in this group, this endpoint is built from HOME_HOST under /lgs/ like
        // the room endpoints, not from the device-property host.
        SET_DEFAULT_LANGUAGE = "$HOME_HOST/lgs/set_default_language"
        //update
        CHECK_APP_UPDATE = "$APP_HOST/app/app-update"
        CHECK_WIFI_UPGRADE = "$APP_HOST/app/check_wifi_device_version"
        CONFIRM_WIFI_UPGRADE = "$APP_HOST/app/confirm_upgrade"

    }



}
