package cn.alrebex.it.hddevicesdk.brand.hiflying.blelink;

/**
 * configure progress of modules
 */
public enum LinkingProgress {
    /**
     * scanning modules over BLE.
     */
    SCAN_BLE,

    /**
     * These names line up with the LinkingError values from BLE_NOT_FOUND to FIND_DEVICE_FAILED.
     */
    CONNECT_BLE,
    CONFIG_BLE,
    FIND_DEVICE,
}
