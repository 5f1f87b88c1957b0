/*
 * Runnable that reports success with code 2 and no payload to the task's listener.
 */
package app.smartconfig.task;

public class ConfigSuccessTask implements Runnable {

    public final ApConfigTask task;

    public ConfigSuccessTask(ApConfigTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.onSuccess(2, null);
    }
}
