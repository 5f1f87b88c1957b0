/*
 * Holds the constants for third-party authorization: base URLs, the API paths appended to them,
 * the distributor sort numbers that AuthManager and AuthFactory switch on, and vendor login
 * addresses with their redirect prefix and OAuth response type.
 */
package cn.alrebex.it.phone.activity.device.authadddevice.config;

public class AuthConfig {

    public static final String AUTH_BASE_URL = "https://www.cloudvendor.example/";
    public static final String XL_BASE_URL = "https://sh-third-dev.appvendor.example:9443/";

    public static final String AUTH_STATUS = "api/v1/auth/common/query_auth_status";
    public static final String KONGKE_ACCESS_TOKEN = "api/konke/accessToken";
    public static final String BOSHI_ACCESS_TOKEN = "api/v1/auth/bosch/get_access_token";


    /**
     * These numbers must equal the distributor sort carried by Auth records, because the switches
     * in AuthManager compare against them directly.
     */
    public static final int KONGKE = 13;
    public static final int AUX = 14;
    public static final int BO_SHI = 15;
    public static final int XI_MEN_ZI = 16;
    //康佳
    public static final int KANG_JIA = 27;


    // kilink
    public static final String KONKA_URL = "https://account.konka.com?app_id=YOUR_KONKA_APP_ID&response_type=code&redirect_uri=http://kilink-andlink.konka.com/kkXlink/v1/user/authorization&state=STATE&from=app";
    public static final String AUTHORIZE = "KOAuthDemeter/Alley/authorizeAccount";


    public static final String AUX_URL = "https://smarthome.auxgroup.com/cloud/hdlogin?responseType=code&appId=YOUR_AUX_APP_ID&redirectUri=http://www.appvendor.example";
    public static final String AUTHORIZE_URL = "https://api.home-connect.cn/security/oauth/authorize?client_id=YOUR_CLIENT_ID&redirect_uri=https://www.getpostman.com/oauth2/callback&response_type=code";
    public static final String AUX_PREFIX ="http://www.appvendor.example";
    /**
     * Holds the OAuth response type value, the same one that appears in the login addresses above.
     */
    public static final String RESPONSE_TYPE ="code";

}
