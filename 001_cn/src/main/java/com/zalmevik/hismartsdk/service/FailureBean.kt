/*
 * Lists failure kinds, each pairing a numeric code with an English or Chinese message, grouped
 * into network and parsing, account, device, room, network configuration, message and control
 * errors. The codes -1 and -2 are each shared by several entries, so code alone cannot identify an
 * entry; compare constants instead.
 */
package com.zalmevik.hismartsdk.service

/**
 * Both fields are var and each constant is a single instance, so assigning one changes it for
 * every holder.
 */
enum class FailureBean(var code: Int, var message: String) {

    /**
     * The code -1 is shared with VERIFICATION_CODE_IS_INVALID_ERROR, PASSWORD_RULE_ERROR, the
     * three device-sharing entries and NO_TEMPLATE_ERROR.
     */
    UNKNOWN_ERROR(-1, "Unknown server or network error. An unknown error has occurred"),
    /**
     * The three network entries all use -2, so only the constant or its message tells a timeout
     * from an unresolved host.
     */
    NETWORK_ERROR(-2, "Please check your network connection"),
    NETWORK_TIMEOUT_ERROR(-2, "network connection timeout"),
    NETWORK_UNAVAILABLE_ERROR(
        -2,
        "No address associated with hostname"
    ),
    SECURITY_CHECK_ERROR(50401, "云端返回数据安全校验失败"),
    JSON_PARSE_ERROR(50402, "云端返回数据解析失败"),
    SERVER_ERROR(-999, "服务端错误"),

    //用户相关部分
    ACCOUNT_HAS_BEEN_CONFIRM(-2, "account was already confirmed, please try signing in"),
    ACCOUNT_HAS_BEEN_REGISTER(-2, "account hlready been taken"),
    /**
     * The code 50002 means the token is missing and 50001 means it expired; both messages ask the
     * user to log in again.
     */
    TOKEN_UNAVAILABLE_ERROR(50002, "缺少token，需重新登录"),
    TOKEN_OUTDATE_ERROR(50001, "token过期，需重新登录"),
    VERIFICATION_CODE_IS_INVALID_ERROR(-1, "verification code is invalid"),
    PASSWORD_RULE_ERROR(-1, "verification code is invalid"),
    ACCOUNT_PASSWORD_IS_NOT_CORRECT_ERROR(-2, "Invalid email or password"),
    ACCOUNT_SHOULD_BE_CONFIRM_ERROR(-2, "You have to confirm your account before continuing"),
    ACCOUNT_HAS_BEEN_LOCK_ERROR(-2, "Your account is locked."),
    AUTHCODE_PHONE_HAS_BEEN_REGISTERED(600702, "手机号已经被注册"),
    AUTHCODE_SEND_TOO_FREQUENTLY_AND_BEEN_LOCKED(600720, "验证码发送过于频繁，已被锁定"),
    AUTHCODE_ERROR(600703, "验证码无效"),
    PASSWORD_BEEN_CHANGED(401, "密码已修改"),
    WRONG_PASSWORD(600705, "密码错误"),
    AVATAR_ERROR(600717, "头像上传失败"),

    //设备相关错误
    QR_CODE_INVALIDATION(232715, "二维码已失效"),
    DEVICE_HAS_BEEN_DELETED_ERROR(4, "Device has been deleted"),
    DEVICE_SHARE_REPEAT(232748, "设备已和用户绑定"),
    DEVICE_BIND_REPEAT(232752, "设备已和其他用户绑定"),
    ERR_DEVICE_AND_0THER_WIFI_BINDING(232700,"wifi设备已经与其他设备绑定，请先解除绑定"),
    ERR_WIFI_NO_AND_DEVICE_BINDING(232701,"不存在wifi设备与设备的绑定关系"),
    ERR_WIFI_DEVICE_NO_AND_USER_BINDING(232702,"不存在wifi设备与客户的绑定关系"),
    ERR_DEVICE_ALREADY_AND_0THER_WIFI_BINDING(232703,"设备已经与其他wifi绑定，请先解除绑定"),
    ERR_USER_NO_BINDING(232704,"当前客户没有绑定关系"),
    DEVICE_ALREADY_GRANTED_ERROR(-1, "User ID is already granted for that resource"),
    DEVICE_SHARE_ACCOUNT_NOT_EXIST(-1, "account doesn't exist for the current OEM"),
    DEVICE_SHARE_OWNER(-1, "can't be the same as owner"),

    ROOM_IS_EXIST_ERROR(232742, "room is exist"),
    NO_TEMPLATE_ERROR(-1, "no template"),

    //配网错误码
    CONFIG_NET_STOP_CONFIG_ERROR(51014, "配网失败,原因：停止配网操作"),
    CONFIG_NET_SSID_IS_NULL_ERROR(51015, "配网失败,原因： wifiSsid 为空"),
    CONFIG_NET_CONNECT_AP_FAILURE_ERROR(51016, "配网失败:连接设备热点失败"),
    CONFIG_NET_NO_DEVICE_ERROR(51017, "配网失败:未检测到设备"),
    CONFIG_NET_SWITCH_NETWORK_ERROR(51013, "配网失败,原因：切换到目标网络失败"),
    CONFIG_NET_NO_WIFI(51018, "配网失败:WiFi网络不可用"),

    CONFIG_START_DEVICE_ERROR(1018, "启动设备失败"),
    CONFIG_SCAN_WIFI_ERROR(1019, "扫描wifi失败"),
    CONFIG_SEND_PASSWORD_ERROR(1020, "发送密码失败"),
    CONFIG_DEVICE_CONNECT_ERROR(1021, "设备连接云端失败"),
    CONFIG_BIND_DEVICE_ERROR(1022, "绑定设备失败"),

    //消息相关错误码
    MESSAGE_READ_CACHE_ERROR(51010, "读取消息缓存数据失败"),
    MESSAGE_REFRESH_ERROR(50301, "消息更新失败"),
    MESSAGE_DELETE_ERROR(50302, "消息删除失败"),
    MESSAGE_SEARCH_ERROR(50303, "消息查询失败"),

    //控制错误
    CONTORL_ERROR_1(1002, "除湿模式下，无法设定风速"),
    CONTORL_ERROR_2(1006, "自动模式下，无法设置睡眠"),
    CONTORL_ERROR_3(1007, "送风模式下，无法设置睡眠"),
    CONTORL_ERROR_4(1049, "自动或者送风模式，无法设置快速冷热（强力）"),
    CONTORL_ERROR_5(1064, "自动模式下，无法设置静音功能")
}
