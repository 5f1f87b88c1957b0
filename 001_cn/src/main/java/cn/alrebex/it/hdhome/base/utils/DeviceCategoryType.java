/*
 * Defines the integer category codes that identify each kind of device or home-screen element,
 * plus a set of long group tag ids. A class can implement the interface to use the names without
 * qualification, as DeviceCategoryTypeUtil does in its switch, and OfflineBannerLayout compares
 * its category against the same numbers written as literals (3, 15, 22, 25). Codes should stay
 * distinct: two equal constants used as cases in one switch would not compile, and equal codes
 * could not be told apart at runtime. Zero and the negative values stand for the home page, the
 * built-in virtual group and the public-area main switches rather than real products.
 */
package cn.alrebex.it.hdhome.base.utils;

/**
 * <p>Description : 智家设备类型. </p>
 *
 */

public interface DeviceCategoryType {

    /**
     * 空调
     */
    int TYPE_AIR_CONDITIONER = 1;

    /**
     * 窗帘
     */
    int TYPE_WINDOW_CURTAINS = 2;

    /**
     * 电视
     */
    int TYPE_TELEVISION = 3;

    /**
     * 电饭锅
     */
    int TYPE_RICE_COOKER = 4;

    /**
     * 灯
     */
    int TYPE_LIGHT = 5;
    /**
     * 电子秤
     */
    int TYPE_ELECTRONIC_SCALE = 6;
    /**
     * 摄像头
     */
    int TYPE_CAMERA = 7;

    /**
     * 智能开关
     */
    int TYPE_INTELLIGENT_SWITCH = 8;
    /**
     * 空气质量检测仪
     */
    int TYPE_AIR_QUALITY_DETECTOR = 9;
    /**
     * 温湿度计
     */
    int TYPE_TEMPERATURE_AND_HUMIDITY_METER = 10;
    /**
     * 路由器
     */
    int TYPE_ROUTER = 11;

    /**
     * 门磁（只能离家报警）
     */
    @Deprecated
    int TYPE_DOOR_SENSOR = 12;

    /**
     * 门磁
     */
    int TYPE_DOOR_CONTACT = 139;
    /**
     * 红外线人体传感器
     */
    int TYPE_INFRARED_SENSOR = 13;
    /**
     * 可视对讲
     */
    int TYPE_VIDEO_INTERCOM = 14;
    /**
     * 背景音箱
     */
    int TYPE_BG_AUDIO = 15;
    /**
     * 智能晾衣架
     */
    int TYPE_INTELLIGENT_CLOTHES_HANGER = 16;
    /**
     * 洗衣机
     */
    int TYPE_WASHING_MACHINE = 17;
    /**
     * 空气净化器
     */
    int TYPE_AIR_CLEANER = 18;
    /**
     * 可视门铃
     */
    int TYPE_VIDEO_DOORBELL = 20;
    /**
     * 信号放大器
     */
    int TYPE_SIGNAL_AMPLIFIER = 21;
    /**
     * AI路由器
     */
    int TYPE_AI_ROUTER = 22;
    /**
     * 智能门锁
     */
    int TYPE_AI_DOOR_LOCK = 23;
    /**
     * 智能烤箱
     */
    int TYPE_AI_OVEN = 24;
    /**
     * 电热水器
     */
    int TYPE_WATER_HEATER = 25;
    /**
     * 继电器
     */
    int TYPE_RELAY = 26;
    //===============易云设备种类  start=================

    /**
     * 扫地机
     */
    int TYPE_SWEEP_ROBOT = 133;
    /**
     * 按钮
     */
    int TYPE_BUTTON = 134;
    /**
     * 躯体感应器
     */
    int TYPE_SOMATOSENSATION = 138;
    /**
     * 破门器
     */
    int TYPE_WALL_BREAKING = 140;
    /**
     * 可燃气体泄漏传感器
     */
    int TYPE_GAS_LEAK = 141;
    /**
     * 烟雾传感器
     */
    int TYPE_SMOKE_SENSOR = 142;
    /**
     * 温度传感器
     */
    int TYPE_TEMPERATURE_SENSOR = 144;

    /**
     * 水浸传感器
     */
    int TYPE_WATER_LOGGING_SENSOR = 145;

    /**
     * 比特幂--抽油烟机
     */
    int TYPE_GREASE_PUMP = 146;
    /**
     * 比特幂--电烤箱
     */
    int TYPE_ELECTRIC_OVEN = 148;
    /**
     * 比特幂--智能燃气灶
     */
    int TYPE_GAS_COOKER = 149;
    /**
     * 比特幂--场景面板
     */
    int TYPE_SCENE_PAD = 150;
    /**
     * 比特幂--智能冰箱
     */
    int TYPE_ICE_BOX = 151;
    /**
     * 比特幂--智能洗碗机
     */
    int TYPE_SMART_DISHWASHER = 152;
    /**
     * 逸云平台
     */
    int TYPE_YIYUN = 153;

    /**
     * 智能魔镜
     */
    int TYPE_SMART_MIRROR = 160;
    /**
     * 人体成分分析仪
     */
    int TYPE_BODY_FAT_SCALE = 161;
    /**
     * 语音血压计
     */
    int TYPE_BLOOD_PRESSURE = 162;
    /**
     * 中央空调控制器
     */
    int TYPE_CENTER_AIRCONDITION_CONTROLER = 164;
    /**
     * 智能地暖
     */
    int TYPE_INTELLIGENT_FLOOR_HEATING = 190;

    //===============易云设备种类  end=================


    /**
     * ai pad
     */
    int TYPE_AI_PAD = 159;

    /**
     * 悍牛HYMAN感应器
     */
    int TYPE_HYMAN_SENSOR = 175;


    //=============智云2.0 start =====================

    /**
     * PLC网关
     */
    int TYPE_PLC_GATEWAY = 176;
    /**
     * 新风开关
     */
    int TYPE_SWITCH_NEW_WIND = 177;
    /**
     * 智能节点
     */
    int TYPE_INTELLIGENT_NODE = 180;
    /**
     * 智能节点-比特幂
     */
    int TYPE_INTELLIGENT_NODE_BAONENGDA = 182;
    /**
     * 推窗器
     */
    int TYPE_WINDOW_PUSHER = 181;


    /**
     * 红外线感应
     */
    int TYPE_EXIST_SENSOR = 188;

    /**
     * 默认主界面 id
     */
    int TYPE_HOME_PAGE = 0;

    /**
     * 内置的假数据，控制分组
     */
    int TYPE_VIRTUAL_ENV = -11111;

    /**
     * 公共区域默认分组 id
     */
    int TYPE_FOLDER = 200;
    /**
     * 公共区域 顶部总开关
     */
    int TYPE_TOTAL_MAIN_SWITCH = -1;
    /**
     * 红外遥控-本身就是一个设备
     */
    int TYPE_INFRARED_CONTROLLER = 183;



    //======客厅主控制面板 公共设备如下==========//
    /**
     * 客厅--公区定制化主开关
     */
    int TYPE_CUSTOM_MAIN_SWITCH = -3;
    /**
     * 客厅--公区定制化品类主开关
     */
    int TYPE_CATE_MAIN_SWITCH = -4;

    /**
     *客厅--公区灯光主开关
     */
    int TYPE_MAIN_LIGHT_SWITCH = -2;

    //====================end======================

    int TYPE_CLOSESTOOL = 205;

    /**
     * Has no local fallback name in DeviceCategoryTypeUtil, so unless the server category list
     * contains it, its label is the default folder label.
     */
    int TYPE_STEAM_BOX = 204;

    /**
     * Like the steam box code, 203 has no fallback case and resolves through the default branch.
     */
    int TYPE_SOCKET = 203;

    /**
     * Unlike 203 to 205, this code has its own local fallback name in DeviceCategoryTypeUtil.
     */
    int TYPE_WATER_PURIFIER = 202;

    //=============智云2.0 end =====================


    /**
     * 虚拟红外空调控制器
     */
    int TYPE_INFRARED_AIR_CONTROLLER = 186;

    /**
     * 智能床垫
     */
    int TYPE_SMART_BED = 187;

    /**
     * 智能枕头
     */
    int TYPE_SMART_PILLOW = 189;

    /**
     * The group tag ids are long, unlike the int category codes above, so they form a separate id
     * space and cannot be used as cases in an int switch such as the one in getCategoryByCid.
     */
    long GROUP_TAG_ID_1001 = 1001L;
    long GROUP_TAG_ID_1002 = 1002L;
    long GROUP_TAG_ID_1003 = 1003L;
    long GROUP_TAG_ID_1004 = 1004L;
    long GROUP_TAG_ID_1005 = 1005L;
    long GROUP_TAG_ID_2000 = 2000L;
    long GROUP_TAG_ID_3000 = 3000L;
    long GROUP_TAG_ID_3001 = 3001L;
    long GROUP_TAG_ID_4000 = 4000L;
}
