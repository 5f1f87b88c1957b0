/*
 * Holds fixed database name strings for three separate stores, and a prefix string for
 * user-specific names, all as public constants.
 */
package cn.alrebex.it.hddatabase.greendao.config;

/**
 * 数据库配置
 *
 */

public class Config {

    /**
     * 控制，联动，场景，预设，设备分享之外的一些基本业务的数据
     */
    public static final String DB_NAME = "hd_home";
    /**
     * 设备相关的缓存数据
     */
    public static final String DEVICE_CACHE_NAME = "hd_device_cache";
    /**
     * 本地预设动作数据
     */
    public static final String PRESET_DB_NAME = "hd_preset";


    public static final String USER_DB_PRE_NAME = "user_";
}
