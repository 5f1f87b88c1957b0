/*
 * Holds shared constants for the SDK and a few mutable static fields: key names, remote model
 * names, status messages, and two-character result codes for code download and deletion.
 * getAppLanguage reads the default locale and updates APP_LANGUAGE on each call.
 */
package com.dorlavex.yaokansdk;

import java.util.Locale;

public class Contants {
    /***
     * 语音包版本
     */
    public static final String VOICE_VERSION = "VOICE_VERSION";
    /***
     * 对应品牌
     */
    public static final String VOICE_MODE_FN = "fn_v1";
    public static final String VOICE_MODE_QY = "qyv1";
    /***
     * app版本
     */
    public static final String APP_VERSION = "1.0.0";

    /***
     * 文件名
     */
    public static final String PF_PRO = "rf_pro";
    /***
     * ykk遥控器按键
     */
    public static String YK_PRO = "0066EC1D70801408910202D0AEE0350000F410E2422000814271CE1C425B1C1C1FF8211062120F0A9F6C2929C00802531800B40000010000220400AA060000000091D391D3051F010000000003FFFF60FF00001F1050C00F000230008A183F7F";
    /***
     * 遥控型号
     */
    public static final String YKK_MODEL_1011 = "YKK-1011";
    public static final String YKK_MODEL_1013 = "YKK-1013";
    public static final String YKK_MODEL_1013_RF = "YKK-1013-RF";
    public static final String YKK_MODEL_DS16A = "YKK-DS16A";
    /***
     * 解析的类型
     */
    public static final String TYPE_RESULT = "TYPE_RESULT";
    /***
     * 提示信息
     */
    public static final String RID_IS_EMPTY = "Rid is empty";
    public static final String DID_IS_EMPTY = "Did is empty";
    public static final String MAC_IS_EMPTY = "Mac is empty";
    public static final String SDK_NOT_INIT = "SDK not initialized";
    /***
     * 上次值
     */
    public static String lastString = "";
    public static long lastTime;

    public static final String S_RECEIVE_MODE = "S_RECEIVE_MODE";
    public static final String S_LIGHTNESS = "lightness";
    public static final String S_COLOR_TEMP = "colortemp";
    /***
     * 校准
     */
    public static final String YK_DOWNLOAD_CODE_RESULT_START = "01";//"开始下载"
    public static final String YK_DOWNLOAD_CODE_RESULT_SUC = "03";//"下载成功"
    public static final String YK_DOWNLOAD_CODE_RESULT_FAIL = "04";//"下载失败"
    public static final String YK_DOWNLOAD_CODE_RESULT_EXIST = "05";//"映射键值已存在"
    public static final String YK_DOWNLOAD_CODE_RESULT_AIR_MAX = "06";//"空调数量已达上限"
    public static final String YK_DOWNLOAD_CODE_RESULT_IR_MAX = "07";//"红外数量已达上限"
    public static final String YK_DOWNLOAD_CODE_RESULT_RF_MAX = "08";//"RF数量已达上限"
    public static final String YK_DOWNLOAD_CODE_RESULT_DOOR_MAX = "09";//"门铃数量已达上限"
    public static final String YK_DOWNLOAD_CODE_RESULT_START_FAIL = "00";//"开始下载失败"

    /**
     * 删除一个码
     */
    public static final String YK_DELETE_CODE_RESULT_SINGLE_FAIL = "04";
    public static final String YK_DELETE_CODE_RESULT_SINGLE_SUC = "03";
    /**
     * 删除所有码
     */
    public static final String YK_DELETE_CODE_RESULT_ALL_FAIL = "a4";
    public static final String YK_DELETE_CODE_RESULT_ALL_SUC = "a3";

    /***
     * 显示图标
     **/
    public static final int SHOW = 1;
    /***
     * 显示图标
     **/
    public static final int SHOW_C = 2;
    /***
     * 不显示图标
     **/
    public static final int NOSHOW = -1;

    public static String APP_LANGUAGE = "zh-cn";

    /**
     * 获取当前语言
     */
    public static String getAppLanguage() {
        // Each call overwrites the shared APP_LANGUAGE field, so its initial zh-cn value only
        // holds until the first call.
        APP_LANGUAGE = Locale.getDefault().getLanguage();
        // Any language code ending in zh becomes zh-cn; for example, a Chinese locale gives zh and
        // returns zh-cn, while en is returned unchanged.
        return APP_LANGUAGE.endsWith("zh") ? "zh-cn" : APP_LANGUAGE;
    }
}
