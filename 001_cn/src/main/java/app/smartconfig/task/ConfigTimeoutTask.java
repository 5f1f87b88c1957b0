/*
 * Runnable queued by the countdown timer on expiry; it reports ERROR_203 with a "config time out"
 * message to the listener.
 */
package app.smartconfig.task;

import com.dradafen.smart.activate.DeviceConfigError;

public class ConfigTimeoutTask implements Runnable {

    public final ConfigCountDownTimer timer;

    public ConfigTimeoutTask(ConfigCountDownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.owner.listener.onFailed(DeviceConfigError.ERROR_203.getErrorCode(), "config time out");
    }
}
