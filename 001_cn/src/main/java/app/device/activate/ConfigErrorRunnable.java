/*
 * Forwards a fixed ERROR_200 failure, both its code and its message, to the activator's listener
 * each time this task runs.
 */
package app.device.activate;

import com.dradafen.smart.activate.DeviceConfigError;

public class ConfigErrorRunnable implements Runnable {
    public final EspTouchDeviceActivator activator;

    public ConfigErrorRunnable(EspTouchDeviceActivator activator) {
        this.activator = activator;
    }

    @Override
    public void run() {
        this.activator.listener.onFailed(DeviceConfigError.ERROR_200.getErrorCode(), DeviceConfigError.ERROR_200.getMsg());
    }
}
