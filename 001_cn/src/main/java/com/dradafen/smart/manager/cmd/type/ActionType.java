/*
 * Lists each action a command message can carry, pairing the string used on the wire with a
 * Chinese hint. getType maps a received string back to its constant by scanning values().
 */
package com.dradafen.smart.manager.cmd.type;

/**
 * @description: <p> 消息中action的类型</p>
 */

public enum ActionType {

    GET("get", "查询"), SET("set", "设置"), CONTROL("control", "控制"),INFORM("inform","上报"),

    LOGIN("login", "登录"), RESET("reset","重置"), FACTORY_RESET("factoryReset", "工厂重置"),
    HEARTBEAT("heartbeat", "心跳"), UPGRADE("upgrade", "升级"),
    ADD_OBJECT("addObject", "添加智能/定时/倒计时"),
    EVENT("event", "事件"),
    DELETE_OBJECT("deleteObject", "删除智能/定时/倒计时"),
    QUERY_OBJECT("queryObject", "查询智能/定时/倒计时"),
    DIFFLOGIN("diffLogin", "被挤下线"),
    NOTIFY("notify", "服务通知刷新设备列表"),
    DISCONN("disconn", "设备离线"),
    SCAN_BLE("scanBle", "网关扫描蓝牙"),
    POLLING_BLE("pollBle", "查询网关下设备"),
    NOTIFY_BLE("notifyBle", "网关上报新加入设备"),
    INFORM_BLE("informBle", "网关上报设备下线"),
    SET_BLE_PASSWORD("setBlePassword", "设置蓝牙设备密码"),
    REMOVE("remove", "删除设备"),
    SET_BLE_DID("setBleDid", "设置网关下蓝牙设备id"),
    GET_ALL_BLE("getAllBle", "得到网关位置"),
    ADD_BLE("addBle", "添加设备"),
    MCU_INFO("getMcuInfo", "查询macInfo"),
    SET_DAYLIGHT("setDaylight", "setDaylight"),
    GET_DAYLIGHT("getDaylight", "getDaylight"),
    MESSAGE_NOTICE("messageNotice", "服务器消息通知");

    /**
     * Holds the wire string for the action. getName returns this, not the constant name, so
     * FACTORY_RESET gives "factoryReset" while name() still gives "FACTORY_RESET".
     */
    public String name;
    public String hint;


    ActionType(String name, String hint) {
        this.name = name;
        this.hint = hint;
    }

    /**
     * 获取当前Action的类型 ;
     * @param name name
     * @return type
     */
    public static ActionType getType(String name) {
        // Matching is exact and case-sensitive. An unknown string or null yields null rather than
        // a default, so callers must check the result; for example "Login" returns null.
        ActionType result = null;
        ActionType[] types = ActionType.values();
        for (ActionType type : types) {
            if (type.name.equals(name)) {
                result = type;
                break;
            }
        }
        return result;
    }

    public String getName() {
        return name;
    }
}
