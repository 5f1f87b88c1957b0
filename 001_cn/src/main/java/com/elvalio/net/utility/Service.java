/*
 * Holds the endpoint addresses the network layer builds its requests from, as static string
 * constants composed from a few base addresses. Several bases are chosen at class initialization
 * and the endpoint constants are concatenated from them, so their declaration order matters.
 */
package com.elvalio.net.utility;

public class Service {
    public static final String BUILD_TAG_RELEASE = "RELEASE_VERSION";
    public static final String BUILD_TAG_LOCAL = "LOCAL_VERSION" ;
    public static final String BUILD_TAG_SERVICE_RELEASE ="release";
      private static final boolean mIsDevelop = false;

    public static final String qiniu = "http://cdn.example/";
    public static final String FRIDGE_QINGNIAN ="https://fridge.example/chiq3icebox";
    /**
     * The message endpoints below all extend FRIDGE_QINGNIAN, a compile-time constant, so they are
     * folded into literal strings when compiled.
     */
    public static final String UPLOAD_FILE_SERVICE =FRIDGE_QINGNIAN  +"/leavemsg/sendMsgToDev";
    public static final String GET_ALL_MESSAGE = FRIDGE_QINGNIAN + "/leavemsg/getMsgs";
    public static final String GET_NEW_MESSAGE = FRIDGE_QINGNIAN + "/leavemsg/getNewMsgs";
    /**
     * Same path as GET_NEW_MESSAGE with a v2 suffix.
     */
    public static final String GET_MESSAGE_BY_ID = FRIDGE_QINGNIAN + "/leavemsg/getNewMsgs/v2";
    public static final String DELETE_SELECTED_MESSAGE = FRIDGE_QINGNIAN + "/leavemsg/delMsgByIds";
    /**
     * Upload endpoint on the same base as the message paths.
     */
    public static final String IMAGE_UPLOAD_SERVER = FRIDGE_QINGNIAN + "/youngIceBox/upLoadFiles";
    /** 音声云点播服务器 */
    public static final String VOICE_LIST_SERVER ="http://203.0.113.1:8082/CHVoiceController";
    /** 获取后台服务连接地址 */
    public static final String APP_SERVER_1 = "https://api.example/saserver/api/";
    /**
     * These hold only a path, with no scheme or host.
     */
    public static final String APP_SERVER_ENCRYPTION = "/saserver/api/";
    public static final String APP_SERVER_ENCRYPTION_HEALTH = "/hdserver/api/";
    /** 获取后台服务连接地址 */
    public static final String APP_SERVER_BASE= "debug".equals("release") ? "https://api.example/saserver/" : "https://test-api.example/saserver/";
    /**
     * Like APP_SERVER_BASE above, these compare two different literals, which is always false, so
     * the second address is always the one used. The values are computed at class initialization,
     * not at compile time.
     */
    public static final String APP_DEVICE_SERVER_BASE= "debug".equals("release") ? "https://dcenter.example/cdc-whitegoods/" : "https://test-dcenter.example/cdc-whitegoods/";
    public static final String MQTT_SERVICE_ADDRESS="debug".equals("release") ? "http://dcenter.example:8080/cdc-whitegoods/" : "http://test-dcenter.example:8080/cdc-whitegoods/";
    /** 设备接口地址 */
    public static final String MQTT_SERVER_ADDRESS = "mqtt.example";
    /**
     * 1883 is the standard unencrypted MQTT port.
     */
    public static final int MQTT_SERVER_PORT = 1883;
    /**
     * Host name only, without a scheme; DEVICE_SERVER_BASE is the same host with https.
     */
    public static final String SERVER_BASE = "device.example";
    public static final String DEVICE_SERVER_BASE="https://device.example";
    /**
     * Each device service below is a full https base on the same host ending in a slash, ready for
     * a relative path to be appended.
     */
    public static final String DEVICE_SERVER="https://device.example/chiqicebox/api/";
    public static final String DEVICE_SERVER_AC="https://device.example/hookservice/api/";
    public static final String DEVICE_SERVER_HEATER="https://device.example/water/";
    public static final String FOOD_DEVICE="https://device.example/foodmanager/";
    public static final String DEVICE_SERVER_SMARTCOOKER = "https://device.example/ventservice/";
    public static final String DEVICE_SERVER_WP="https://device.example/waterclean/";
    public static final String SHADOW_SERVER="http://gateway.example/gateway/iot/shadow/request";
    /**
     * Not final, so any code can reassign these two at runtime; both start with the same address.
     */
    public static String DEVICE_SERVER_1 = "http://device.example:8080/superappback/";
    public static String DEVICE_SERVER_2 = "http://device.example:8080/superappback/";
    /**
     * Built from APP_SERVER_BASE, which is set at class initialization rather than folded at
     * compile time. This and the other constants built from it must therefore stay below its
     * declaration.
     */
    public static final String USER_SERVER =APP_SERVER_BASE+ "cuc/user_v3/action";

    /** 美食天下服务连接地址 */
    public static final String MEISHI_CHINA = "https://api.meishichina.com/openapi.php";
    /**
     * The weather base uses plain http on port 8080.
     */
    public static final String WEATHER_URL = "http://weather.example:8080/";
    public static final String XMPP_SERVER_ADDRESS = "xmpp.example";
    /**
     * Kept as a string, not an int like MQTT_SERVER_PORT; 5222 is the standard XMPP client port.
     */
    public static final String XMPP_SERVER_PORT = "5222";
    public static final String XMPP_SEVICE_NAME = "chat.example";
    /**
     * Ends in the same path as APP_SERVER_ENCRYPTION_HEALTH but carries a scheme and host. It is
     * fixed and does not follow the build comparison used for APP_SERVER_BASE.
     */
    public static final String HEALTH_RECIPE = "https://api.example/hdserver/api/";
    /**
     * Resolves to APP_SERVER_BASE followed by api/, which is the base for GET_DEVICEINFO_BY_SN.
     */
    public static final String APP_SERVER = APP_SERVER_BASE+"api/";
    /**
     * This and the article, banner and collection constants after it extend APP_SERVER_BASE, so
     * they follow its choice of address.
     */
    public static final String FIND_PICK_ARTICLE = APP_SERVER_BASE + "article/findRecommendArticles";

    /** 查询条件查看文章 **/
    public static final String FINDARTICLES = APP_SERVER_BASE + "/findAndNice/getArticles/v1";

    /** 显示烹饪轮播广告 **/
    public static final String GETBANNERLISTBYGROUP = APP_SERVER_BASE + "consbanner/getBannerList/v1";

    /** 根据文章id查看文章 **/
    public static final String FINDARTICLEBYID = APP_SERVER_BASE + "article/findArticleById";

    /** 点赞 **/
    public static final String UPDATEARTICLE4LIKES = APP_SERVER_BASE + "article/updateArticle4Likes";

    /** 添加收藏 **/
    public static final String ADDORCANCLEOCCOLLECTION = APP_SERVER_BASE + "collection/addOrCancleOcCollection/v1";

    /**  更新文章浏览次数 **/
    public static final String UPDATEARTICLE4VIEW = APP_SERVER_BASE + "article/updateArticle4View";

    /** 更新点击次数 **/
    public static final String ADDBANNERCLICK = APP_SERVER_BASE + "consbanner/addBannerClick/v1";

    /** 绑定设备*/
    public static final String BIND_DEVICE = APP_DEVICE_SERVER_BASE + "user/newbind";
    /** 解绑设备*/
    public static final String UNBIND_DEVICE = APP_DEVICE_SERVER_BASE + "user/newUnbind";
    /** 获取设备列表*/
    public static final String GET_DEVICE_LIST = APP_DEVICE_SERVER_BASE + "user/querylist";
    /** 获取用户信息*/
    public static final String GET_NICK_NAME = APP_DEVICE_SERVER_BASE + "user/getnickname";
    /** 修改设备名称*/
    public static final String MODIFY_DEVICE_NAME = APP_DEVICE_SERVER_BASE + "user/modifydevicenickname";
    /** 获取设备邀请码*/
    public static final String GET_INVITE_CODE = APP_DEVICE_SERVER_BASE + "user/getinvitcode";
    /**获取安全码*/
    public static final String GET_SEC_CODE = APP_DEVICE_SERVER_BASE + "user/safe/getValue";
    /** 获取系统故障代码详情*/
    public static final String GET_FAULT_LIST = APP_DEVICE_SERVER_BASE + "user/getfaults";
    /** 获取首页下载列表*/
    public static final String GET_DOWNLOAD_LIST = APP_SERVER_BASE + "consgetdownloadlist/getdownloadlist/v1";
    /** 获取二维码图片*/
    public static final String GET_BARCODE_IMG_URL = APP_SERVER_BASE +"newNetwork/queryPic";
    /** 获取设备是否在线接口*/
    public static final String GET_DEVICE_IS_ONLINE = APP_DEVICE_SERVER_BASE + "device/isActive";
    /** 根据SN号，获取设备的productionlineNameEN和modelName接口*/
    public static final String GET_DEVICEINFO_BY_SN = APP_SERVER +"devModel/sn/v1";
    /** 获取连不上网络的原因*/
    public static final String GET_REASON_FOR_NETWORK = APP_SERVER_BASE +"newNetwork/queryText";
    /** 求助信息     (解绑用户)*/
    public static final String ASK_FOR_HELP_NETWORK = APP_SERVER_BASE +"newNetwork/saveHelpInfo";
    /** 获取二维码        (避免重复)*/
    public static final String GET_QR_LOCAION = APP_SERVER_BASE +"newNetwork/queryEwm";
    /** 美丽保鲜盒绑定*/
    public static final String BIND_BEAUTYBOX = APP_SERVER_BASE +"coldWarmBox/bind";
    /**
     * Alias of APP_SERVER_BASE, so it resolves to the same address.
     */
    public static final String LIGHT_APP_SERVER_BASE =APP_SERVER_BASE;
    //蓝牙调用
    public static final String GET_BLUETOOTH_DEVICES=APP_SERVER_BASE +"ewc2/btDevType/typelist";
    /**
     * Like GET_BLUETOOTH_DEVICES, these extend APP_SERVER_BASE with paths under ewc2.
     */
    public static final String GET_RESET_INFO=APP_SERVER_BASE +"ewc2/btDevType/cueIconAndMsg";
    public static final String GET_QR_CODE=APP_SERVER_BASE +"ewc2/btDevType/qrcode";
    public static final String BIND_BLUETOOTH_DEV=APP_SERVER_BASE +"ewc2/btDev/BtDevSaveOrUpdate";
    public static final String GET_BLUETOOTH_UI=APP_SERVER_BASE +"ewc2/uipackage/detail";
    public static final String GET_BLUETOOTH_DETAIL=APP_SERVER_BASE +"ewc2/btDevType/btDevTypeDetail";

    /**
     * Room endpoints, also under APP_SERVER_BASE.
     */
    public static final String LIGHTFAMILY_ROOM_ADDROOM=APP_SERVER_BASE+"family/room/addroom";
    public static final String LIGHTFAMILY_ROOM_GETROOMLIST=APP_SERVER_BASE+"family/room/getroomlist";
}
