/*
 * Marker interface with no methods for the MQTT gateway manager.
 */
package com.branoro.iot.sdk;

public interface MqttGatewayManager {

}
