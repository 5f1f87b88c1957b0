/*
 * Holds shared string and int constants for the native device screens: payload keys and on/off
 * values, product ID strings, door-lock log types, unlock-method and alarm codes with their
 * display texts, socket icon names, washing-machine labels and robot-cleaner menu labels. Every
 * field is a public static final compile-time constant, so Java copies the value into each class
 * that reads it, and changing a value means recompiling those classes.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

public class Constants {

    //netLinkMsg.payload
    public static final String CONNECTIVITY = "connectivity";
    public static final String MAC = "mac";
    /**
     * SensorUtil.isLowBattery compares the alarm_low_battery attribute against ON with
     * TextUtils.equals, so only the exact, case-sensitive text "on" counts.
     */
    public static final String ON = "on";
    public static final String OFF = "off";

    // parent_id 三级分类
    public static final String PARENT_ID = "parent_id";
    // didList
    public static final String DID = "did";
    // ridList
    public static final String RID = "rid";
    // tid
    public static final String TID = "tid";

    //产品id wifi wifi插座
    public static final String PRODUCT_IDS101 = "000b6e4e49";        //single——1
    /**
     * Product IDs are opaque ten-character strings, and any comparison against them is an exact
     * string match, so they must be kept character for character.
     */
    public static final String PRODUCT_IDS102 = "000b3e4e49";        //Two ——2
    public static final String PRODUCT_IDS103 = "000b4e4e49";        //Three——3
    //产品id wifi 烟雾报警器
    public static final String PRODUCT_IDS301 = "0006c93ab1";        //烟雾报警器
    //产品id wifi 气感探测器
    public static final String PRODUCT_IDS302 = "000b284e69";        //气感探测器
    //产品id wifi 哈曼卡顿 音响
    public static final String PRODUCT_IDS303 = "000bf84e69";        //哈曼卡顿 音响

    public static final String FROM = "from";
    public static final String FROM_MATCH_PAGE = "from_match_page";

    /**
     * DOORBELL and WARNING are the strings "1" and "2", while the log types below are the ints 1
     * and 2, so comparing one kind with the other needs a conversion such as String.valueOf.
     */
    public static final String DOORBELL = "1";
    public static final String WARNING = "2";

    /**
     * incident 告警信息 type
     */
    public static final int VOC_LOG_TYPE_OPEN = 1;
    /**
     * Unlock-method codes and alarm codes overlap: 0 means key unlock under type 1 but hijack
     * alarm under type 2. A code can therefore only be read once the log type has chosen which
     * table applies.
     */
    public static final int VOC_LOG_TYPE_WARRING = 2;


    /**
     * ------------------------------------------------------------------------------
     * 1门锁开锁方式
     * 密码开锁1
     * 钥匙开锁0
     * 指纹开锁2
     * 门卡开锁3
     * 人脸开锁4
     * 临时密码开锁5
     * 动态密码开锁6
     * ------------------------------------------------------------------------------
     */
    public static final int VOC_LOG_OPEN_KEY = 0;
    public static final String VOC_LOG_OPEN_KEY_TEXT = "钥匙开锁";

    public static final int VOC_LOG_OPEN_PASSWORD = 1;
    /**
     * The password, fingerprint, card, face and temporary-password texts end with a colon, so an
     * ID or value is expected to follow them, e.g. the fingerprint text followed by "3". The key
     * and dynamic-password texts have no colon.
     */
    public static final String VOC_LOG_OPEN_PASSWORD_TEXT = "密码开锁 - 密码ID:";

    public static final int VOC_LOG_OPEN_FINGER = 2;
    public static final String VOC_LOG_OPEN_FINGER_TEXT = "指纹开锁 - 指纹ID:";

    public static final int VOC_LOG_OPEN_CARD = 3;
    public static final String VOC_LOG_OPEN_CARD_TEXT = "门卡开锁 - 门卡ID:";

    public static final int VOC_LOG_OPEN_FACE = 4;
    public static final String VOC_LOG_OPEN_FACE_TEXT = "人脸密码 - 人脸ID:";

    public static final int VOC_LOG_OPEN_TEMP_PSD = 5;
    public static final String VOC_LOG_OPEN_TEMP_PSD_TEXT = "临时密码:";

    public static final int VOC_LOG_OPEN_DMC_PSD = 6;
    public static final String VOC_LOG_OPEN_DMC_PSD_TEXT = "动态密码";

    /**
     * 99 lies outside the 0–6 method range and acts as the unknown-method code, with its own
     * fallback text.
     */
    public static final int VOC_LOG_OPEN_NULL = 99;
    public static final String VOC_LOG_OPEN_NULL_TEXT = "未知解锁方式";



    /**
     * ------------------------------------------------------------------------------
     * 2门锁告警  code
     * 0   JieChi    劫持告警
     * 1   PASSWORD  密码错误告警
     * 2   FINGER    指纹错误告警
     * 3   CARD      卡错误告警
     * 4   FACE      人脸错误告警
     * 5   LOCK_KA   锁舌卡住告警
     * 6   TEMP      温度过高告警
     * 7   CLOSE_DOOR门锁长时间未关好
     * 8   LOCK_TC   电子锁舌未正常弹出
     * 9   FANGQIAO  防撬门告警
     * 10  KEY_INPUT 钥匙插入
     * 11  LOW_POWER 电量低
     * 12  POWER_USE_UP 电量耗尽
     * 13  ZHENGDONG 震动报警
     * 14  LINGER    逗留抓拍
     * 15  DOORBELL  门铃呼叫
     * 16  ERROR_UNLOCK 错误开锁
     * 99  NULL      未知
     * ------------------------------------------------------------------------------
     */
    public static final String VOC_LOG_WARRING_DOORBELL_TEXT = "门铃呼叫";
    /**
     * Each alarm has a short TEXT title, and most also have a longer DETAIL message. Doorbell,
     * error unlock, power used up and unknown have titles only, so code that shows a detail has to
     * handle them without one.
     */
    public static final String VOC_LOG_WARRING_ERROR_UNLOCK_TEXT = "错误开锁";
    public static final String VOC_LOG_WARRING_LINGER_TEXT = "逗留抓拍";
    /**
     * Lingering has two titles, TEXT and TEXT_2, and its one detail message is named after TEXT_2.
     */
    public static final String VOC_LOG_WARRING_LINGER_TEXT_2 = "逗留告警";
    public static final String VOC_LOG_WARRING_LINGER_TEXT_2_DETAIL = "有人长时间在您家门前逗留，请及时处理";
    public static final String VOC_LOG_WARRING_JIECHI_TEXT = "劫持告警";
    public static final String VOC_LOG_WARRING_JIECHI_DETAIL = "家人触发了门锁的劫持告警，可能正在求救，请及时处理";

    public static final String VOC_LOG_WARRING_PASSWORD_TEXT = "密码错误";
    public static final String VOC_LOG_WARRING_PASSWORD_DETAIL = "有人正在尝试解锁您的家门，但输入的密码是错误的，解锁失败";

    public static final String VOC_LOG_WARRING_FINGER_TEXT = "指纹错误";
    public static final String VOC_LOG_WARRING_FINGER_DETAIL = "有人正在尝试解锁您的家门，但按压的指纹不是合法用户的指纹，解锁失败";

    public static final String VOC_LOG_WARRING_FANGQIAO_DETAIL = "您家门锁正在被尝试撬开，请及时处理";
    public static final String VOC_LOG_WARRING_FANGQIAO_TEXT = "防撬告警";

    public static final String VOC_LOG_WARRING_CARD_TEXT = "门卡错误";
    public static final String VOC_LOG_WARRING_CARD_DETAIL = "有人正在尝试解锁您的家门，但门卡密钥是错误的，解锁失败";

    public static final String VOC_LOG_WARRING_FACE_TEXT = "人脸错误";
    public static final String VOC_LOG_WARRING_FACE_DETAIL = "有人正在尝试解锁您的家门，但人脸匹配错误，解锁失败";

    public static final String VOC_LOG_WARRING_LOCK_TC_TEXT = "电子锁舌未弹出";
    public static final String VOC_LOG_WARRING_LOCK_TC_DETAIL = "您家门锁的电子锁舌未正常弹出，请及时处理";

    public static final String VOC_LOG_WARRING_LOCK_KA_TEXT = "锁舌卡住";
    public static final String VOC_LOG_WARRING_LOCK_KA_DETAIL = "门锁锁舌已被卡住，无法上锁，请及时处理";

    public static final String VOC_LOG_WARRING_TEMP_TEXT = "高温告警";
    public static final String VOC_LOG_WARRING_TEMP_DETAIL = "门锁当前温度过高，电子元器件可能无法正常工作，请及时处理";

    public static final String VOC_LOG_WARRING_LOW_POWER_TEXT = "低电量告警";
    public static final String VOC_LOG_WARRING_LOW_POWER_DETAIL = "电池电量低，请更换电池";

    public static final String VOC_LOG_WARRING_POWER_USE_UP_TEXT = "电量耗尽告警";

    public static final String VOC_LOG_WARRING_ZHENGDONG_TEXT = "震动告警";
    public static final String VOC_LOG_WARRING_ZHENGDONG_DETAIL = "您家门锁检测到异常震动，请及时处理";

    public static final String VOC_LOG_WARRING_CLOSE_TIME_TEXT = "超时未关门";
    public static final String VOC_LOG_WARRING_CLOSE_TIME_DETAIL = "您家的门长时间未关闭，请及时处理";

    public static final String VOC_LOG_WARRING_KEY_INPUT_TEXT = "钥匙插入";
    public static final String VOC_LOG_WARRING_KEY_INPUT_DETAIL = "您家的门锁检测到有钥匙的插入，请保持关注";

    public static final String VOC_LOG_WARRING_NULL_TEXT = "未知告警";

    /**
     * These numeric codes follow the table in the comment above. The text constants are declared
     * in a different order, so codes must be paired with texts by name, not by position.
     */
    public static final int VOC_LOG_WARRING_JIECHI = 0;
    public static final int VOC_LOG_WARRING_PASSWORD = 1;
    public static final int VOC_LOG_WARRING_FINGER = 2;
    public static final int VOC_LOG_WARRING_CARD = 3;
    public static final int VOC_LOG_WARRING_FACE = 4;

    public static final int VOC_LOG_WARRING_LOCK_KA = 5;
    public static final int VOC_LOG_WARRING_TEMP = 6;
    public static final int VOC_LOG_WARRING_CLOSE_TIME = 7;
    public static final int VOC_LOG_WARRING_LOCK_TC = 8;
    public static final int VOC_LOG_WARRING_FANGQIAO = 9;
    public static final int VOC_LOG_WARRING_KEY_INPUT = 10;
    public static final int VOC_LOG_WARRING_LOW_POWER = 11;
    public static final int VOC_LOG_WARRING_POWER_USE_UP = 12;
    public static final int VOC_LOG_WARRING_ZHENGDONG = 13;
    public static final int VOC_LOG_WARRING_LINGER = 14;
    public static final int VOC_LOG_WARRING_DOORBELL = 15;
    public static final int VOC_LOG_WARRING_ERROR_UNLOCK = 16;
    /**
     * 99 falls outside the contiguous 0–16 range, so a bounds check over 0–16 does not cover it.
     */
    public static final int VOC_LOG_WARRING_NULL = 99;

    /**
     * SOCKET
     */
    public static final String SOCKET_NAME = "ic_socket_"; //ic_socket_1 ic_socket_2

    /**
     * Each icon name is SOCKET_NAME followed by the gang count, e.g. "ic_socket_" + 3 gives
     * "ic_socket_3", so building the name from the count gives the same value as these constants.
     */
    public static final String SOCKET_ONE_ICON = "ic_socket_1";             //单联插座图标
    public static final String SOCKET_TWO_ICON = "ic_socket_2";             //双联插座图标
    public static final String SOCKET_THREE_ICON = "ic_socket_3";             //三联插座图标

    /**
     * 洗衣机 start
     */
    public static final String MODE_WASH_COWBOY = "牛仔";
    /**
     * The wash modes hold the displayed Chinese labels themselves rather than keys, so any lookup
     * by mode compares the visible text exactly.
     */
    public static final String MODE_WASH_LARGE = "大物洗";
    public static final String MODE_WASH_BABY = "爱婴洗";
    public static final String MODE_WASH_HIGH_TEMP = "烫烫净";
    public static final String MODE_WASH_AROMA_DEGERMING = "香薰除菌";
    public static final String MODE_WASH_UV = "紫外除菌";
    public static final String MODE_WASH_TSHIRT = "衬衣";
    public static final String MODE_WASH_MIXED = "混合";
    public static final String MODE_WASH_QUICK = "速洗";
    public static final String MODE_WASH_SELF_CLEAN = "筒自洁";
    public static final String MODE_WASH_DEWATERING = "单脱水";
    public static final String MODE_WASH_DRYING = "单烘干";
    public static final String MODE_WASH_AROMA_FRESH = "香薰清新";
    public static final String MODE_WASH_INTELLIGENCE = "智慧洗";
    public static final String MODE_WASH_CASUAL = "休闲装";
    public static final String MODE_WASH_SHEEP = "羊毛";
    public static final String MODE_WASH_NEIYI = "内衣净";
    public static final String MODE_WASH_RINSE = "漂洗+脱水";
    public static final String MODE_WASH_MORE = "顽渍洗";
    public static final String MODE_WASH_EIDERDOWN = "羽绒";
    public static final String MODE_WASH_SOFT = "摇篮柔洗";


    /**
     * Two group headings for splitting the modes into a common list and an other list.
     */
    public static final String MODE_WASH_MODE_BASE = "常用模式";
    public static final String MODE_WASH_MODE_ADVANCE = "其他模式";

    public static final String MODE_WASH_POWER_START = "启动";
    public static final String MODE_WASH_POWER_PAUSE = "暂停";
    public static final String MODE_WASH_POWER_STOP = "停止";

    //洗衣机 end


    /***
     * 扫地机器人
     */
    public static final String MENU_CLEAN_START_CLEAN = "开始清扫";
    /**
     * Menu labels for starting a clean and starting a return to the charger.
     */
    public static final String MENU_CLEAN_START_BACK_CHARGE = "开始回充";


}
