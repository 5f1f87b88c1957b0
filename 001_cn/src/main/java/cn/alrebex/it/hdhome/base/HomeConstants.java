/*
 * Holds home-module constants plus three static int switches. Those switches are not final, so any
 * code can reassign them at runtime. The private constructor stops the class from being
 * instantiated.
 */
package cn.alrebex.it.hdhome.base;

/**
 * 首页模块的常量和云端下发的开关
 */
public class HomeConstants {

    /** 添加设备的方式开关：由云端的添加方式列表（dm_get_dev_add_type）刷新，0为关 */
    public static int DEVICE_ADD_TYPE = 0;
    public static int DEVICE_SELECT_PRODUCT = 0;
    public static int DEVICE_SELECT_BRAND = 0;

    /** 设备分类在选择列表中显示 */
    public static final int SHOW_IN_SELECT_LIST_YES = 1;

    /** 灯光调节的渐变时间，0为立即生效 */
    public static final int LIGHT_CONTROL_TRANSITION_TIME = 0;

    private HomeConstants() {
    }
}
