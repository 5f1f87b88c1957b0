/*
 * Runnable that, when run, reports DeviceConfigError.ERROR_203's code with an empty message to the
 * failure listener reached through the timer's activator.
 */
package app.device.activate;

import com.dradafen.smart.activate.DeviceConfigError;

/**
 * Reports ERROR_203 to the listener.
 */
public class ErrorCode203Notifier implements Runnable {
    public final EspTouchDeviceActivator.ConfigTimeoutTimer timer;

    public ErrorCode203Notifier(EspTouchDeviceActivator.ConfigTimeoutTimer espTouchDeviceActivator) {
        timer = espTouchDeviceActivator;
    }

    @Override
    public void run() {
        timer.activator.listener.onFailed(DeviceConfigError.ERROR_203.getErrorCode(), "");
    }
}
