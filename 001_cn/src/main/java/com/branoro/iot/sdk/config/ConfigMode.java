package com.branoro.iot.sdk.config;

/**
 * How a gateway config run reaches the gateway: over its WAN link or by the reticle (wired) link.
 */
public enum ConfigMode {
    MQTT_SECOND_GATEWAY_CONFIG_BY_WALN,
    MQTT_SECOND_GATEWAY_CONFIG_BY_RETICLE
}
