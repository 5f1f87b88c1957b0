/*
 * Runnable that tells the task context's callback that joining Wi-Fi failed, passing the SSID
 * currently connected.
 */
package app.smartconfig.task;

import android.net.wifi.WifiInfo;

import com.dradafen.smart.common.WiFiUtil;

public class WifiConnectFailureTask implements Runnable {

    public final WifiConnectCallback callback;

    public WifiConnectFailureTask(WifiConnectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        String realWifi;
        WiFiUtil wiFiUtil = WiFiUtil.getInstance(callback.task.context.appContext);
        // Refreshes the shared WiFiUtil's cached connection info before reading it, so the SSID
        // reflects the current connection.
        wiFiUtil.wifiInfo = wiFiUtil.wifiManager.getConnectionInfo();
        WifiInfo wifiInfo = wiFiUtil.wifiInfo;
        // Without connection info, the literal "NULL" is sent in place of an SSID.
        realWifi = (wifiInfo == null) ? "NULL" : wifiInfo.getSSID();
        callback.task.context.callback.onConnectWifiFailure(realWifi);
    }
}
