package com.branoro.iot.sdk.internal;

import com.branoro.iot.sdk.MqttGatewayManager;

/**
 * The SDK's manager of second gateways (MQTT); the manager interface offers no calls of its own.
 */
public class MqttSecondGatewayManagerImpl implements MqttGatewayManager {
}
