/*
 * Runs the AP config task's countdown. Each tick first checks for an early failure: still at step
 * 0 five or more seconds in. Otherwise it retries the current step on ten-second boundaries and
 * reports the whole seconds left. On expiry it reports a timeout. Once owner.isFinished is set,
 * ticks stop retrying and reporting, and expiry posts nothing.
 */
package app.smartconfig.task;

import android.os.CountDownTimer;

import app.log.Logger2;
import app.log.ThreadExecutor;

public class ConfigCountDownTimer extends CountDownTimer {

    public final ApConfigTask owner;

    public ConfigCountDownTimer(ApConfigTask owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (!owner.isFinished.get()) {
            Logger2.logVerbose("SYApConfigTask", "-----------------------onTick---------------------millisUntilFinished=" + millisUntilFinished);
            // TIMEOUT minus millisUntilFinished is the elapsed time; returning skips this tick's
            // progress report.
            if ((ApConfigTask.TIMEOUT - millisUntilFinished) >= 5000 && owner.currentStep == 0 && owner.listener != null) {
                // More than 5 seconds have passed and the task is still at its first step
                ThreadExecutor.INSTANCE.newExecutor().execute(new NoRecoveryTimeoutTask(this));
                return;
            }
            // Retries when the whole seconds left are a multiple of ten, e.g. 50400 ms gives 50,
            // which retries, while 59500 gives 59, which does not.
            if (millisUntilFinished / 1000 % 10 == 0) {
                owner.retryStep();
            }
        }
        if (owner.listener != null & !owner.isFinished.get()) {
            owner.listener.onProgress((int) (millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        // Reports the timeout before marking the task finished.
        if (!owner.isFinished.get()) {
            ThreadExecutor.INSTANCE.newExecutor().execute(new ConfigTimeoutTask(this));
            owner.notifyFinished();
        }
    }
}
