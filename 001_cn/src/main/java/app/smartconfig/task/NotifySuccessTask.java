/*
 * Runnable that reports success with code 3, carrying the device model that the device config
 * listener captured.
 */
package app.smartconfig.task;

public class NotifySuccessTask implements Runnable {

    public final DeviceConfigListener configListener;

    public NotifySuccessTask(DeviceConfigListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void run() {
        configListener.callback.task.listener.onSuccess(3, configListener.device);
    }
}
