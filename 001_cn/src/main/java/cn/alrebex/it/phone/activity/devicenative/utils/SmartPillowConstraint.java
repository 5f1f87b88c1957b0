/*
 * Holds the string keys and values for smart pillow data: attribute keys, in-bed and battery
 * states, on/off switch text and a set of integer status codes.
 */
package cn.alrebex.it.phone.activity.devicenative.utils;

/**
 * Description:智能床垫常量类
 */
public class SmartPillowConstraint {
    public static final String KEY_HEART_RATE = "heart_rate";//心率
    public static final String KEY_RESPIRATORY_RATE = "respiratory_rate";//呼吸率
    public static final String KEY_HEALTH_REPORT = "health_report";//健康报告
    public static final String KEY_PILLOW_BATTERY_POWER = "battery_power";//电量
    public static final String KEY_PILLOW_STATE = "state";//状态
    /**
     * The three pillow_state_ values share one prefix and differ only in their final word.
     */
    public static final String PILLOW_STATE_IN = "pillow_state_in";//进床
    public static final String PILLOW_STATE_OUT = "pillow_state_out";//离床
    public static final String PILLOW_STATE_CONNECTING = "pillow_state_connecting";//连接中
    public static final String BATTERY_POWER_HIGH = "power_high";//电量高
    public static final String BATTERY_POWER_MIDDLE = "power_middle";//电量中
    public static final String BATTERY_POWER_LOW = "power_low";//电量低
    public static final String KEY_LIGHT_MODE = "light";//漫游灯
    /**
     * Same on/off text as SmartBleLinkConstraint.SWITCH_ON and SWITCH_OFF, kept as separate
     * constants here.
     */
    public static final String SWITCH_ON = "on";
    public static final String SWITCH_OFF = "off";
    /**
     * Plain integer codes whose names state their own values; compare them as ints, not strings.
     */
    public static final int CODE_404 = 404;
    public static final int CODE_200 = 200;
    public static final int CODE_201 = 201;
    public static final int CODE_401 = 401;
    public static final int CODE_403 = 403;
}
