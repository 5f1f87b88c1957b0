package app.config.core.touch.mqtt;

import com.dradafen.smart.bean.MqttInfo;

import app.sdk.SmartSdk;

/**
 * The MQTT server handed to a device being configured: the SDK's, when it has one.
 */
public class MqttConfig {

    public static MqttInfo getMqttInfo() {
        return SmartSdk.getInstance().getMqttInfo();
    }
}
