/* Stand-in for the touch sender of the SY smart-config SDK (an ESP-touch style coding of the
 * router's SSID and password into UDP packet lengths), whose code is not in the tree and not on
 * any registry. Without that coding no device can pick the credentials up, so the task sends
 * nothing: it waits out its time (or a stop) and answers that no device was linked. The devices'
 * own scan and password packets (UdpConfigThread, UdpSetPasswordTask) go on beside it. */
package app.config.core.touch;

public class TouchTask {

    public final String ssid;
    public final String bssid;
    public final String password;
    public final long timeoutMillis;
    public Thread innerTask;

    public TouchTask(String ssid, String bssid, String password, long timeoutMillis) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.password = password;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Blocks until the time is over or the task is interrupted.
     *
     * @return whether a device was linked: never here
     */
    public boolean execute() {
        innerTask = Thread.currentThread();
        try {
            Thread.sleep(timeoutMillis);
        } catch (InterruptedException ignored) {
        }
        return false;
    }
}
