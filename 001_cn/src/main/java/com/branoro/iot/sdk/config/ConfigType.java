package com.branoro.iot.sdk.config;

/**
 * The config modes: SoftAP (the phone joins the device's hotspot), LAN (the device is already on the
 * router), broadcast (KL), Bluetooth, and a second gateway over MQTT.
 */
public enum ConfigType {
    TYPE_AP,
    TYPE_LAN,
    TYPE_KL,
    TYPE_BLE,
    TYPE_MQTT_SECOND_GATEWAY
}
