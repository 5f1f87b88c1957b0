package cn.alrebex.it.hddevicesdk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "cn.alrebex.it.hddevicesdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String broadlink_license = "BROADLINK_LICENSE_PLACEHOLDER";
    public static final String midea_app_id = "MIDEA_APP_ID_PLACEHOLDER";
    public static final String midea_app_sec = "MIDEA_APP_SECRET_PLACEHOLDER";
    public static final String midea_serverl_url = "https://api-prod.smartmidea.net";
    public static final int GREE_SERVER = 1;
    public static final String yyk_app_id = "YYK_APP_ID_PLACEHOLDER";
    public static final String yyk_app_sec = "YYK_APP_SECRET_PLACEHOLDER";
    public static final String hisense_app_id = "HISENSE_APP_ID_PLACEHOLDER";
    public static final String hisense_app_sec = "HISENSE_APP_SECRET_PLACEHOLDER";

}
