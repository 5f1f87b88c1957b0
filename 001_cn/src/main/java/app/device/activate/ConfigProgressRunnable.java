/*
 * Turns the time left on a configuration timer into a percentage of the timeout already used and
 * reports it to the activator's listener as progress.
 */
package app.device.activate;

public class ConfigProgressRunnable implements Runnable {
    public final long remainingMs;
    public final EspTouchDeviceActivator.ConfigTimeoutTimer timer;

    public ConfigProgressRunnable(EspTouchDeviceActivator.ConfigTimeoutTimer timer, long remainingMs) {
        this.timer = timer;
        this.remainingMs = remainingMs;
    }

    @Override
    public void run() {
        // Percent = (timeout − remaining) × 100 / timeout, truncated by the int cast; with a
        // quarter of the timeout left this gives 75.
        this.timer.activator.listener.onProgress((int) (((((double) (EspTouchDeviceActivator.CONFIG_TIMEOUT_MS - this.remainingMs)) * 100.0d) / ((double) EspTouchDeviceActivator.CONFIG_TIMEOUT_MS))));
    }
}
