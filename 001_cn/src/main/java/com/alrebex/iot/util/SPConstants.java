/*
 * Gathers the string keys used with SharedPreferences, so that each stored setting, login detail
 * or cached list is written and read under one shared name.
 */
package com.alrebex.iot.util;

/**
 * Every key is a compile-time constant that is inlined into its callers. Changing a value
 * therefore changes which stored entry is read, and data saved under the old key is left in place.
 * Some values differ from their constant names: APP_SP_VERSION is stored as "APP_LAST_VERSION" and
 * USER_NAME as "USERNAME". Search by value when tracing stored data.
 */
public class SPConstants {
    /**
     * 此类保存SharedPreference用到的key值
     */

    /**
     * app service版本号
     */
    public static final String APP_SERVICE_VERSION = "APP_SERVICE_VERSION";

    /**
     * This value differs from the value of APP_SERVICE_VERSION, so the two keys name separate
     * entries.
     */
    public static final String APP_SERVICE_VERSION_DEFAULT = "APP_SERVICE_VERSION_DEFAULT";

    /**
     * app 和 sp中保持的版本号不一致接收
     */
    public static final String APP_SP_VERSION = "APP_LAST_VERSION";

    // 特殊权限标志
    public static final String PRIVATE_SZ = "PRIVATE_SZ";
    // 用户标识ID,用来过滤对应权限下的数据
    public static final String PRIVATE_USER_ID = "PRIVATE_USER_ID";

    /**
     * 环境配置
     */
    public static final String ENVIRONMENT_CONFIG = "ENVIRONMENT_CONFIG";
    /**
     * 当前园区标记
     */
    public static final String CURRENT_COURT_ID = "CURRENT_COURT_ID";
    /**
     * 当前用户登录用户名
     */
    public static final String USER_NAME = "USERNAME";
    /**
     * 当前用户登录密码
     */
    public static final String PASSWORD = "PASSWORD";
    /**
     * 当前用户ID标识
     */
    public static final String USER_ID = "USER_ID";
    /**
     * 当前登录用户详细信息
     */
    public static final String LOGIN_DATA = "LOGIN_DATA";
    /**
     * 当前用户用户基本信息
     */
    public static final String USER_INFO = "USER_INFO";
    /**
     * 当前登录用户下的欠费情况
     */
    public static final String USER_DEBT = "USER_DEBT";
    /**
     * nfc 的uuid 标识
     */
    public static final String NFC_UUID = "NFC_UUID";
    /**
     * 广告消息列表
     */
    public static final String ADVERTISEMENT_LIST = "ADVERTISEMENT_LIST";
    /**
     * 特殊权限用户保持的房屋数据列表
     */
    public static final String HOUSE_DATA_LIST = "HOUSE_DATA_LIST";
    /**
     * 一般用户保持的园区数据
     */
    public static final String COURT_DATA_LIST = "COURT_DATA_LIST";

    public static final String COMMON = "COMMON";

    public static final String USER = "USER";

}
