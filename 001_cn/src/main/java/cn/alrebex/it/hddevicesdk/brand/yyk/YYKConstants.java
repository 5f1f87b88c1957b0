package cn.alrebex.it.hddevicesdk.brand.yyk;

/**
 * YYK常量
 *
 */

public class YYKConstants {

    /**
     * 开始
     */
    public static final int STEP_START = 0;
    /**
     * 开启热点
     */
    public static final int STEP_HOT_POINT = 1;
    /**
     * 设备参数配置
     */
    public static final int STEP_PARAM_CFG = 2;
    /**
     * 配置网络
     */
    public static final int STEP_CFG_NET = 3;
    /**
     * wifi switch result
     */
    public static final int SWITCH_WIFI_FAIL = -2;

    /**
     * 扫描失败
     */
    public static final int SCAN_DEVICE_FAILL = -3;
    /**
     * 用于配网的设备类型
     */
    public static final String DEVICE_TYPE = "YKK-1013";
}
