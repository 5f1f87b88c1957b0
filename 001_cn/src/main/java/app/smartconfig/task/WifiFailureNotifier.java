/*
 * Runnable that tells the manager's result callback that connecting to the given router SSID
 * failed, passing that SSID on unchanged.
 */
package app.smartconfig.task;

public class WifiFailureNotifier implements Runnable {
    
    public final SmartConfigManager manager;
    
    public final String             routerSsid;
    
    public WifiFailureNotifier(SmartConfigManager manager, String routerSsid) {
        this.manager = manager;
        this.routerSsid = routerSsid;
    }
    
    @Override
    public void run() {
        manager.resultCallback.onConnectWifiFailure(routerSsid);
    }
    
}
