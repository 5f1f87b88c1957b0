/*
 * Reports success with status value 1 and no device model to the activator's listener when run.
 */
package app.device.activate;

public class ConfigSuccessRunnable implements Runnable {
    public final EspTouchDeviceActivator activator;

    public ConfigSuccessRunnable(EspTouchDeviceActivator activator) {
        this.activator = activator;
    }

    @Override
    public void run() {
        this.activator.listener.onSuccess(1, null);
    }
}
