package app.device.activate;

/**
 * Posted by UdpConfigThread to run when its timeout elapses; does nothing.
 */
public class ConfigStartRunnable implements Runnable {
    public ConfigStartRunnable(UdpConfigThread configThread) {
    }

    /**
     * The body is empty, so running the posted timeout changes no state.
     */
    @Override
    public void run() {
    }
}
