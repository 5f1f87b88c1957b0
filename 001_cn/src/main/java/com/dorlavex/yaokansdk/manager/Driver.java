/*
 * Turns device operations into command strings and publishes each one through WANManager's
 * publishDown to the device id held by the instance. Simple operations send a fixed four-character
 * code. Structured ones send a two-character head followed by a payload passed through
 * YKTools.encode(5, ...); the payload is a protocol template with a start or stop suffix, a
 * Gson-serialised model, or caller text. The static getQueryCode builds a similar string but
 * returns it instead of sending it.
 */
package com.dorlavex.yaokansdk.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorlavex.yaokansdk.model.HardDeleteRc;
import com.dorlavex.yaokansdk.model.HardDownloadRc;
import com.dorlavex.yaokansdk.model.HardSendCode;
import com.dorlavex.yk.YKTools;

class Driver {

    static final String VOICE_INFO = "4301";
    static final String VOICE_OTA_UPDATE = "4302";
    private static String head = "07";
    /**
     * Two-character heads that prefix an encoded payload in register, downCtrl, downloadRc,
     * sendCode and deleteRc.
     */
    private static String HEAD_REGISTER = "50";
    private static String HEAD_DOWNLOAD_RC = "51";
    private static String HEAD_SEND_CODE = "52";
    private static String HEAD_READ_RC_STATUS = "53";
    private static String HEAD_DELETE_RC = "54";
    private String mac;
    private String did;

    public Driver(String mac, String did) {
        this.mac = mac;
        this.did = did;
    }

    public Driver(String did) {
        this.did = did;
    }

    /**
     * @param type "23" 时指令头为 08，否则为 07
     */
    public static String getQueryCode(int index, String mac, String type) {
        // Starts from the YK_PRO template; type must not be null, because a switch on a null
        // String throws NullPointerException.
        String ori = YK_PRO;
        String cmd = "07";
        switch (type) {
            case "23":
                cmd = "08";
                break;
        }
        // Appends a number derived from index, then the index, the mac and a fixed tail. Index 1
        // gives 13 and "FFFE0101", and index 2 gives 19 and "FFFE0102", so each step adds 6.
        ori = ori + String.valueOf((index - 1) * 6 + 13) + "FFFE010" + index + "00" + mac + "0401";
        // Line breaks are stripped from the encoded text so the result is one line, then the 07 or
        // 08 head is put in front.
        String code =  cmd+ new YKTools().encode(5, ori).replaceAll("\r", "").replaceAll("\n", "");
        return code;
    }

    /**
     * 版本查询
     */
    static final String CHECK_VERSION = "2101";

    /**
     * 启动OTA升级
     */
    static final String OTA_UPDATE = "2102";
    /**
     * 设备初始化
     */
    static final String INIT = "2002";
    static final String RESET = "2003";
    /**
     * 进入红外学习模式
     */
    static final String STUDY_CODE_IR = "1101";
    /**
     * 停止红外学习模式
     */
    static final String END_STUDY_CODE_IR = "1100";

    static final String STUDY_CODE_433 = "1201";
    /**
     * 停止433学习模式
     */
    static final String END_STUDY_CODE_433 = "1200";
    /**
     * 查询设备信息
     */
    static final String DEVICE_INFO = "2301";
    /**
     * 关闭灯
     */
    static final String LIGHT_CLOSE = "1900";
    /**
     * 开启灯
     */
    static final String LIGHT_OPEN = "1901";

    public static final String LIGHT_TEST = "1902";

    /**
     * Fixed hex templates: YK_PRO seeds getQueryCode, and YLT_PRO and YBL_PRO seed the RF study
     * and stop commands for particular bid values.
     */
    public static final String YBL_PRO = "0066EC1D70801408910202D0AEE0350000F410E2422000814260481B424A961A3FF0631063120B089F6C2929C00401532000B4000001000022080055060000000023A421540006000000000000000060FF00001F1050A117000030008A187F7F";
    public static final String YK_PRO = "0066EC1D70801408910202D0AEE0350000F410E2422000814271CE1C425B1C1C1FF8211062120F0A9F6C2929C00802531800B40000010000220400AA060000000091D391D3051F010000000003FFFF60FF00001F1050C00F000230008A183F7F";
    public static final String YLT_PRO = "0066EC1D30801408910202D0AEE0350000F410E2422000814271CE1C425B1C1C9DD879102C210F0A1F7D2920E06800532800B40000010000220400AA060000000091D391D3051F010000000003FFFF60FF00001F1070033F000030008A18FF7F";

    public void checkVersion() {
        send(CHECK_VERSION);
    }

    public void update() {
        send(OTA_UPDATE);
    }

    public void init() {
        send(INIT);
    }

    public void reset() {
        send(RESET);
    }

    /**
     * 红外学码
     */
    public void study() {
        send(STUDY_CODE_IR);
    }
    /**
     * 射频学码，末尾添加01为开始指令
     */
    public void rfStudy(int bid) {
        // Bids 3145 and 3066 share YLT_PRO and 3175 uses YBL_PRO, each sent under head 15 with
        // suffix 01; any other bid falls back to STUDY_CODE_433. rfStop mirrors these cases with
        // suffix 00, so the two switches must be changed together.
        switch (bid) {
            case 3145:
            case 3066:
                String query = YLT_PRO ;
                    send("15" + new YKTools().encode(5, query+"01"));
                break;
            case 3175:
                String query1 = YBL_PRO ;
                    send("15" + new YKTools().encode(5, query1+"01"));
                break;

            default:
                send(STUDY_CODE_433);
                break;
        }
    }

    /**
     * Takes the template from the caller instead of the bid lookup; null or empty data falls back
     * to STUDY_CODE_433.
     */
    public void rfStudyV2(String data) {
        if(!TextUtils.isEmpty(data)){
            send("15" + new YKTools().encode(5, data+"01"));
        }else {
            send(STUDY_CODE_433);
        }
    }

    /**
     * Every command in this class ends here, so did must be set before any call.
     */
    void send(String code) {
        WANManager.instanceWANManager().publishDown(did, code);
    }


    /**
     * 末尾添加00，停止指令
     */
    public void rfStop(int bid) {
        switch (bid) {
            case 3145:
            case 3066:
                String query = YLT_PRO ;
                    send("15" + new YKTools().encode(5, query+"00"));
                break;
            case 3175:
                String query1 = YBL_PRO ;

                    send("15" + new YKTools().encode(5, query1+"00"));

                break;

            default:
                send(END_STUDY_CODE_433);
                break;
        }
    }


    public void stopStudy() {
        send(END_STUDY_CODE_IR);
    }

    /**
     * 注册设备
     */
    public void register() {
        // The payload is a query string of the app id and secret from Yaokan, encoded under head
        // 50.
        send(HEAD_REGISTER + new YKTools().encode(5, "appId=" + Yaokan.APP_ID + "&appSecret=" + Yaokan.APP_SECRET));
    }
    /**
     * 下载遥控器
     */

    public void downCtrl(String query) {

        // Encodes the caller's query as given under head 51, the same head downloadRc uses for its
        // JSON payload.
        send(HEAD_DOWNLOAD_RC + new YKTools().encode(5,  query));
    }

    /**
     * 开关灯
     */
    public void light(boolean isOpen) {
        send(isOpen ? LIGHT_OPEN : LIGHT_CLOSE);
    }

    public void lightTest() {
        send(LIGHT_TEST);
    }


    public void deviceInfo() {
        send(DEVICE_INFO);
    }


    public void downloadRc(String rcName, String rcType) {
        String rd = new Gson().toJson(new HardDownloadRc(rcName, rcType));
        send(HEAD_DOWNLOAD_RC + new YKTools().encode(5, rd));
    }

    public void sendCode(String rcName, int keyId) {
        // keyId becomes text by concatenation, so 12 becomes "12", before HardSendCode is
        // serialised and sent under head 52.
        String rd = new Gson().toJson(new HardSendCode(rcName, keyId+""));
        send(HEAD_SEND_CODE + new YKTools().encode(5, rd));
    }

    public void deleteRc(String rcName) {
        String rd = new Gson().toJson(new HardDeleteRc(rcName, "01"));
        send(HEAD_DELETE_RC + new YKTools().encode(5, rd));
    }

    public void voiceInfo() {
        send(VOICE_INFO);
    }

    public void updateVoice() {
        send(VOICE_OTA_UPDATE);
    }

    public void setVoice(String wake) {
        // Unlike the other payload commands, wake and keep are appended raw after heads 44 and 46
        // without encoding; a null argument is appended as the text "null".
        send("44" + wake);
    }
    public void setKeepAlive(String keep) {
        send("46" + keep);
    };
}
