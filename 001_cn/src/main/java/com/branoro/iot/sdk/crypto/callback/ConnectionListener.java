package com.branoro.iot.sdk.crypto.callback;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

/**
 * The MQTT connection's life: connected, failed to connect, lost, and each message delivered.
 */
public interface ConnectionListener {

    void onSuccess(IMqttToken token);

    void onFailure(IMqttToken token, Throwable exception);

    void onConnectionLost(Throwable cause);

    void onDeliveryComplete(IMqttDeliveryToken token);
}
