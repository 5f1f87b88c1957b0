/*
 * Keeps one current task and routes the three calls to it under the object's lock, so a start,
 * stop or resume never interleaves with another. Each start builds a new task for the config type
 * after stopping the one before it. Stop also forgets the task, so a later resume does nothing
 * until the next start.
 */
package com.branoro.iot.sdk.internal;

import com.branoro.iot.sdk.MideaDeviceManager;
import com.branoro.iot.sdk.MideaProgressCallback;
import com.branoro.iot.sdk.config.BaseConfigTask;
import com.branoro.iot.sdk.config.ConfigType;
import com.branoro.iot.sdk.config.DeviceConfigParams;
import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.config.ap.DeviceApConfigTask;
import com.branoro.iot.sdk.config.ap2.ApConfigTask;
import com.branoro.iot.sdk.config.ble.BleDeviceConfig;
import com.branoro.iot.sdk.config.kl.DeviceKLConfigTask;
import com.branoro.iot.sdk.config.mqttgateway.MqttSecondGatewayConfigTask;
import com.branoro.iot.sdk.entity.MideaDevice;

/**
 * Runs one config task at a time: a new start stops the run before it; stop and resume go to the current
 * run. Each mode has its own task.
 */
public class DeviceManagerImpl implements MideaDeviceManager {

    private BaseConfigTask currentTask;

    @Override
    public synchronized void startConfigureDevice(DeviceConfigParams params, ConfigType type,
                                                  MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        // Stopped first, so the earlier run ends before its replacement begins.
        if (currentTask != null) {
            currentTask.stopConfig();
        }
        currentTask = createTask(type);
        currentTask.startConfig(params, callback);
    }

    @Override
    public synchronized void stopConfigureDevice() {
        if (currentTask != null) {
            currentTask.stopConfig();
            currentTask = null;
        }
    }

    @Override
    public synchronized void resumeConfigureDevice() {
        if (currentTask != null) {
            currentTask.resumeConfig();
        }
    }

    private static BaseConfigTask createTask(ConfigType type) {
        switch (type) {
            case TYPE_AP:
                return new DeviceApConfigTask();
            case TYPE_LAN:
                // The LAN type is served by ApConfigTask from the config.ap2 package, not by
                // DeviceApConfigTask.
                return new ApConfigTask();
            case TYPE_KL:
                return new DeviceKLConfigTask();
            case TYPE_BLE:
                return new BleDeviceConfig();
            case TYPE_MQTT_SECOND_GATEWAY:
                return new MqttSecondGatewayConfigTask();
            default:
                // Every current constant has a case; a null type fails earlier, at the switch,
                // with a NullPointerException.
                throw new IllegalArgumentException("Unknown config type " + type);
        }
    }
}
