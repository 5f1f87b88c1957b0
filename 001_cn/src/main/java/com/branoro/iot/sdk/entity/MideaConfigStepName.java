package com.branoro.iot.sdk.entity;

/**
 * The steps of the config runs, as their progress reports name them.
 */
public enum MideaConfigStepName {
    ENABLE_WIFI,
    CONNECT_DEVICE_AP,
    FIND_DEVICE_IN_AP,
    WRITE_WIFI_CONFIGURATION,
    SWITCH_STA,
    RECONNECT_ROUTER,
    CONNECT_ROUTER,
    FIND_DEVICE_IN_ROUTER,
    CONNECT_DEVICE,
    WRITE_DEVICE_ID,
    GET_DEVICE_BASIC_INFO,
    FIND_DEVICE_IN_WAN,
    SEND_MSC_BROADCAST,
    BLE_CONNECT,
    BLE_PUBLICKEY,
    BLE_PRIVATEKEY,
    BLE_GET_SN,
    BLE_SEND_WIFI_INFO
}
