/*
 * When run, stops the UdpSetPasswordTask it was built with by calling its stopTask method.
 */
package app.device.activate;

public class UdpStopRunnable implements Runnable {
    public final UdpSetPasswordTask task;

    public UdpStopRunnable(UdpSetPasswordTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.stopTask();
    }
}
