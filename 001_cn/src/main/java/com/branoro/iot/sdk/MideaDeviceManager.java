package com.branoro.iot.sdk;

import com.branoro.iot.sdk.config.ConfigType;
import com.branoro.iot.sdk.config.DeviceConfigParams;
import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.entity.MideaDevice;

/**
 * Sets devices up on the user's Wi-Fi: one config run at a time, in the given mode; a run waiting after a
 * step failed can be resumed.
 */
public interface MideaDeviceManager {

    void startConfigureDevice(DeviceConfigParams params, ConfigType type,
                              MideaProgressCallback<MideaDevice, DeviceConfigStep> callback);

    void stopConfigureDevice();

    void resumeConfigureDevice();
}
