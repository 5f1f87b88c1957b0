package cn.alrebex.it.hddevicesdk.brand.hiflying.blelink;

/**
 * 配网过程中的错误标识
 */
public enum LinkingError {
    /**
     * 蓝牙未打开
     */
    BLUETOOTH_DISABLED,
    /**
     * 当前未连接wifi
     */
    NO_VALID_WIFI_CONNECTION,
    /**
     * 未发现模组蓝牙
     */
    BLE_NOT_FOUND,
    /**
     * 连接模组蓝牙失败
     */
    CONNECT_BLE_FAILED,
    /**
     * 未发送wifi信息到模组
     */
    CONFIG_BLE_FAILED,
    /**
     * 未发现模组
     */
    FIND_DEVICE_FAILED,
}
