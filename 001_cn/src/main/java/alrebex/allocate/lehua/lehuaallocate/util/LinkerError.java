package alrebex.allocate.lehua.lehuaallocate.util;

/**
 * These are the reasons a link attempt ends without success, including cancellation.
 */
public enum LinkerError {
    //蓝牙未打开
    BLUETOOTH_DISABLED,
    //wifi 未连接
    NO_VALID_WIFI_CONNECTION,
    //没有发现有效的蓝牙设备
    BLE_NOT_FOUND,
    //连接蓝牙失败
    CONNECT_BLE_FAILED,
    //配置蓝牙设备失败
    CONFIG_BLE_FAILED,
    //取消绑定
    CANCEL_LINK,
    //配对失败
    PAIR_FAILED,
    //连接超时
    LINK_TIME_OUT
}
