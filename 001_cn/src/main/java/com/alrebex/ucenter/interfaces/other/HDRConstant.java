/*
 * Shared constants for the user center. They hold keys for data passed in when another app opens
 * it and for the login-check results passed back, plus SharedPreferences key names. They also hold
 * request codes for photo picking and permission requests. The page and service addresses each
 * come in three variants, for the sit test, UAT and production environments.
 */
package com.alrebex.ucenter.interfaces.other;

public interface HDRConstant {

    //外部进入微用户中心(打开)后的数据交换
    String KEY_CHANNEL_ID = "origin_app_id";    // 渠道号
    String KEY_AUTH_TOKEN = "auth_token";//token
    String KEY_AUTH_UNION_ID = "auth_union_id";//union_id
    String KEY_AUTH_CODE = "auth_code"; //统一授权码
    //外部进入微用户中心(检查登录)之后的结果返回
    String KEY_IS_LOAD_LOCAL = "is_load_local";  //是否加载本地
    String KEY_IS_PROFILE_CHECK = "is_profile_check";    //认证是否通过
    String KEY_AUTH_TEL = "auth_tel";    //授权的手机号
    String KEY_AUTH_PROFILE_URL = "auth_profile_path";    //profile的url
    String KEY_PROFILE_PAGETYPE = "profile_pageType";    //返回的认证状态
    String KEY_PROFILE_URL = "profile_url";
    String KEY_VIP_MEMBER_URL = "vip_member_url";


    //保存到 SP 中的key
    String SP_KEY_LOGIN_STATE = "sp_login_state";
    String SP_CACHE_INFO = "sp_cache_info";
    String SP_CACHE_HEAD_INFO = "sp_cache_head_info";
    String SP_KEY_SP_FINGER_STATUS = "sp_finger_status";//指纹登录状态
    String SP_KEY_LOCAL_PROFILE_VERSION = "sp_cache_info";//缓存本地profile版本号


    /**
     * Across environments the login and home addresses differ only in host and port; the path
     * /dist131/userCenter.html and the #/login or #/home fragment stay the same.
     */
    String USERCENTER_LOGIN_TEST_URL_HTTPS = "https://sit-h5.example:1443/dist131/userCenter.html#/login";  //用户中心登录页面的测试地址
    String USERCENTER_HOME_TEST_URL_HTTPS = "https://sit-h5.example:1443/dist131/userCenter.html#/home";  //用户中心首页页面的测试地址
    String USERCENTER_LOGIN_URL_HTTPS = "https://app.example/dist131/userCenter.html#/login";  //用户中心登录页面的生产地址
    String USERCENTER_HOME_URL_HTTPS = "https://app.example/dist131/userCenter.html#/home";  //用户中心首页页面的生产地址

    String USERCENTER_LOGIN_UAT_URL_HTTPS = "https://uat-h5.example:1443/dist131/userCenter.html#/login";  //用户中心登录页面的测试地址
    String USERCENTER_HOME_UAT_URL_HTTPS = "https://uat-h5.example:1443/dist131/userCenter.html#/home";  //用户中心首页页面的测试地址

    /**
     * 设置用户头像使用
     */
    int PHOTO_REQUEST_CAREMA = 1001;    //拍照
    /**
     * The three photo request codes are distinct, so a result handler can tell camera, album and
     * crop results apart.
     */
    int PHOTO_REQUEST_ALBUM = 1002; //相册
    int PHOTO_REQUEST_CROP = 1003;  //裁剪
    /**
     * 权限申请
     */
    int PERMISSIONS_REQUEST_CAMERA = 800;
    /**
     * The permission request codes 800 to 802 do not overlap the photo codes 1001 to 1003.
     */
    int PERMISSIONS_EXTERNAL_STORAGE = 801;
    int PERMISSIONS_CALL_PHONE = 802;

    String DOWNLOAD_TEST_URL = "https://sit-h5.example:18443/download.html"; //app 安卓下载  sit 地址
    String DOWNLOAD_UAT_URL = "https://uat-h5.example:1443/download.html";    //app 安卓下载 uat 地址

    String DOWNLOAD_URL = "https://app.example/download.html"; //app 安卓下载 正式地址


    /**
     * The header page uses the same userCenter.html as login and home, selected by the #/header
     * fragment.
     */
    String USERCENTER_HEADER_TEST_URL_HTTPS = "https://sit-h5.example:1443/dist131/userCenter.html#/header";  //用户中心header页面的测试地址
    String USERCENTER_HEADER_UAT_URL_HTTPS = "https://uat-h5.example:1443/dist131/userCenter.html#/header";

    String USERCENTER_HEADER_URL_HTTPS = "https://app.example/dist131/userCenter.html#/header";  //用户中心header页面的生产地址

    //用户中心-隐私协议/用户协议
    String HD_USERCENTER_AGREEMENT_TEST_URL = "https://sit-h5.example:3443/legalnew/service_terms.html"; //sit 环境
    String HD_USERCENTER_AGREEMENT_UAT_URL = "https://uat-h5.example:2443/legalnew/service_terms.html"; //uat环境
    String HD_USERCENTER_AGREEMENT_PROD_URL = "https://legal.example/legalnew/service_terms.html"; //生产环境

    /**
     * In each environment the privacy policy page sits beside the service terms page under
     * /legalnew/, on the same host and port.
     */
    String HD_USERCENTER_PRIVACY_POLICY_TEST_URL = "https://sit-h5.example:3443/legalnew/privacy_policy.html";
    String HD_USERCENTER_PRIVACY_POLICY_UAT_URL = "https://uat-h5.example:2443/legalnew/privacy_policy.html";
    String HD_USERCENTER_PRIVACY_POLICY_PROD_URL = "https://legal.example/legalnew/privacy_policy.html";

    /**
     * Member service addresses are bare origins with no path; the sit one names port 7643, while
     * uat and production use the https default.
     */
    String HD_MEMBER_ACCESS_DOMAIN_ADDRESS_TEST_URL = "https://member-sit.example:7643";      //hd会员接入域名地址
    String HD_MEMBER_ACCESS_DOMAIN_ADDRESS_UAT_URL = "https://member-uat.example";
    String HD_MEMBER_ACCESS_DOMAIN_ADDRESS_PROD_URL = "https://member.example";


}
