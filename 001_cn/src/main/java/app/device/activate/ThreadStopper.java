/*
 * Runnable that halts a UdpRouterInfoThread: clears its flag, interrupts and quits it, then drops
 * its handler's pending work.
 */
package app.device.activate;

public class ThreadStopper implements Runnable {
    public final UdpRouterInfoThread task;

    public ThreadStopper(UdpRouterInfoThread t) {
        task = t;
    }

    @Override
    public void run() {
        task.running.set(false);
        task.interrupt();
        task.quit();
        task.handler.removeCallbacksAndMessages(null);
    }
}
