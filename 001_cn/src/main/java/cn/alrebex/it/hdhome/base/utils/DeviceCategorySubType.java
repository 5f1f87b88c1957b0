package cn.alrebex.it.hdhome.base.utils;

/**
 * <p>Description : 设备子类型. </p>
 */

public interface DeviceCategorySubType {
    /**
     * 默认照明设备，使用此设备模板
     */
    int TYPE_DEFAULT_LIGHT = 5005;
    /**
     * 下照灯
     */
    int TYPE_DOWN_LIGHT = 5096;
    /**
     * 射灯
     */
    int TYPE_SHOOT_LIGHT = 5097;
    /**
     * 料带灯
     */
    int TYPE_LIGHT_STRIP = 5098;
    /**
     * 顶灯
     */
    int TYPE_TOP_LIGHT = 5099;

    /**
     * 门窗传感器
     */
    int TYPE_DOOR_ZIGBEE = 5038;
    /**
     * 门窗传感器(wifi)
     */
    int TYPE_DOOR_WIFI = 5226;
    /**
     * 潘潘智能晾衣架
     */
    int TYPE_PANPAN_INTELLIGENT_CLOTHES_HANGER = 5017;

    /**
     * 星火源家用电器-热水器
     */
    int TYPE_XINGHUOYUAN = 5209;

    /**
     * 调光灯
     */
    int TYPE_DIMMING_LIGHT = 5210;
    /**
     * 余辉调光灯
     */
    int TYPE_DIMMING_TOTING_LIGHT = 5211;
    /**
     * 推窗器子类型
     */
    int TYPE_WINDOW_PUSHER_SUB = 5213;
    /**
     * 风雨传感器
     */
    int TYPE_WIND_AND_RAIN_SENSOR = 5214;

    /**
     * 气雾镜前灯
     */
    int TYPE_ATOMIZED_GLASS = 5215;
    /**
     * 旧版爆能达一开关
     */
    int TYPE_OLD_BAONENGDA = 5216;
    /**
     * 新版爆能达一开关
     */
    int TYPE_NEW_BAONENGDA = 5217;
    /**
     * 通用一开关
     */
    int TYPE_SINGLE_SWITCH = 5218;
    /**
     * 人体存在传感器
     */
    int TYPE_BODY_PRESENCE_SERSOR = 5229;
    /**
     * 智能蓝牙链接
     */
    int TYPE_SMART_BLE_LINK = 5228;
    /**
     * 新版门窗传感器
     */
    int TYPE_NEW_DOOR_WIFI = 5231;

    /**
     * 横幅卷帘
     */
    int TYPE_ROLLER_BLIND = 5205;


    /**
     *新增紅顔插座
     */
    int TYPE_HONGYAN_MOBILE_SOCKET = 5195;


    //星络智慧插座
    int TYPE_XINGLUO_AI_SOCKET = 5176;

    /**
     * 吊灯
     */
    int TYPE_DROP_LIGHT = 5191;
    /**
     * 壁灯
     */
    int TYPE_WALL_LIGHT = 5192;
    /**
     * 夜灯
     */
    int TYPE_NIGHT_LIGHT = 5193;

    /**
     * 删除虚拟节点时传回的设备类型
     */
    int RELAY_NO_BIND_DEVICE = 0;


    /**
     * 湿化空气净化器
     */
    int TYPE_SOCKET_HUMIDIFIER = 20304;
    /**
     * 一号智能插座
     */
    int TYPE_SOCKET_ONE = 20301;
    /**
     * 二号智能插座
     */
    int TYPE_SOCKET_TWO = 20302;
    /**
     * 三号智能插座
     */
    int TYPE_SOCKET_THREE = 20303;


}
