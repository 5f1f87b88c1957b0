package com.branoro.iot.sdk.crypto.callback;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * The reply to one MQTT message, or why none came. The manager reports failures as onError, which hands on
 * to onFailure, the name the gateway task listens under.
 */
public interface MessageCallback {

    void onMessage(String topic, MqttMessage message);

    default void onError(MqttException exception) {
        onFailure(exception);
    }

    default void onFailure(MqttException exception) {
    }
}
