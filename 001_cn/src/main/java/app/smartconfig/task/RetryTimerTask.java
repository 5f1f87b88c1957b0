/*
 * Timer task that, when it fires, starts a RetryTask on an executor from ThreadExecutor, but only
 * while the observer's manager has not yet marked setup as done.
 */
package app.smartconfig.task;

import app.log.ThreadExecutor;

import java.util.TimerTask;

public class RetryTimerTask extends TimerTask {
    
    public final SetRouterInfoObserver observer;
    
    public RetryTimerTask(SetRouterInfoObserver observer) {
        this.observer = observer;
    }
    
    @Override
    public void run() {
        if (!observer.manager.isSetupDone.get()) {
            ThreadExecutor.INSTANCE.newExecutor().execute(new RetryTask(this));
        }
    }
    
}
