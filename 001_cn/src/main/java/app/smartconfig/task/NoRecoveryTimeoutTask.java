/*
 * Runnable for the early failure when the task is still at its first step after five seconds: it
 * reports ERROR_203, then marks the task finished.
 */
package app.smartconfig.task;

import com.dradafen.smart.activate.DeviceConfigError;

public class NoRecoveryTimeoutTask implements Runnable {

    public final ConfigCountDownTimer owner;

    public NoRecoveryTimeoutTask(ConfigCountDownTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.listener.onFailed(DeviceConfigError.ERROR_203.getErrorCode(), "No device recovery received");
        owner.owner.notifyFinished();
    }
}
