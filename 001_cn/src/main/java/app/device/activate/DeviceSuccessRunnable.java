/*
 * Delivers a success with status value 2 and the stored device model to the activator's listener
 * when run.
 */
package app.device.activate;

import com.dradafen.smart.manager.model.DeviceModel;

public class DeviceSuccessRunnable implements Runnable {
    public final EspTouchDeviceActivator activator;
    public final DeviceModel model;

    public DeviceSuccessRunnable(EspTouchDeviceActivator activator, DeviceModel deviceModel) {
        this.activator = activator;
        this.model = deviceModel;
    }

    @Override
    public void run() {
        this.activator.listener.onSuccess(2, this.model);
    }
}
