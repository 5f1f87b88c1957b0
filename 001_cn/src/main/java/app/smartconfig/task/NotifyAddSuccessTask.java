/*
 * Runnable that reports success with code 1 and no payload to the listener of the router
 * callback's task.
 */
package app.smartconfig.task;

public class NotifyAddSuccessTask implements Runnable {

    public final RouterConfigCallback callback;

    public NotifyAddSuccessTask(RouterConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.listener.onSuccess(1, null);
    }
}
