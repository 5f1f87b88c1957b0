/*
 * Holds the service base URLs and request paths. The two base URLs stay null until init runs,
 * which reads them from system properties with built-in defaults, while the path constants are
 * fixed at compile time and written without a leading slash.
 */
package com.alrebex.iot.config;

import android.content.Context;

/**
 * 接口路径
 */
public class ApiConfig {
    public static String BASE_URL;

    /**
     * 用户中心 base url
     */
    public static String BASE_USER_URL;

    public static final String ENV_DEV = "Dev";
    public static final String ENV_TEST = "debugTest";

    //登录
    public final static String LOGIN_PATH = "v1/user/auto_register";
    public final static String LOGIN_PATH_BY_PWD = "v1/user/login_pwd";

    public final static String LOGOUT_PATH = "v1/user/logout";
    public final static String TOKEN_REFRESH = "v1/user/refresh_token";

    public final static String SHOP_CUSTOMER_SERVICE_PATH ="api/ext/h5api/customer-service/list";


    /**
     * This must run before any request reads BASE_URL or BASE_USER_URL. Calling it again re-reads
     * the system properties, so a property changed in between takes effect.
     */
    public static void init(Context context) {
        String[] APIS = {System.getProperty("iot.api.base_url", "https://cloud.example/")
        };

        String[] USER_API = {
            System.getProperty("iot.api.user_url", "https://uic.example/")
        };
        BASE_URL = APIS[0]; ;
        BASE_USER_URL = USER_API[0];



    }

    /*****    壳我的帮助中心   *****/
    public final static String MINE_HELP_CENTER_MAIN = "";
    /*****    PAD帮助中心首页   *****/
    public final static String PAD_HELP_CENTER_PATH_1 = "";
    /*****    PAD帮助中心二级页面   *****/
    public final static String PAD_HELP_CENTER_PATH_2 = "";

}
