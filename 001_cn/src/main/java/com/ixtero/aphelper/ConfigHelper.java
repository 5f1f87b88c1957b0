/*
 * Static facade that forwards each call to the WifiProvisioner singleton. The calls are connect
 * with a callback, send a handshake to refresh the Wi-Fi list, send an SSID and password, and
 * disconnect.
 */
package com.ixtero.aphelper;

import net.elvorix.WifiProvisioner;

public class ConfigHelper {

    public static boolean isDebug = false;

    public static void init(CallBack mCallBack, boolean updtae) {
        // The updtae argument is not passed on; connect always receives false.
        WifiProvisioner.INSTANCE.connect(mCallBack, false);
    }

    public static void refreshWifiList() {
        WifiProvisioner.INSTANCE.sendHandshake();
    }

    public static void sendPassword(String ssid, String password) {
        WifiProvisioner.INSTANCE.sendWifiConfig(ssid, password);
    }

    public static void disconnect() {
        WifiProvisioner.INSTANCE.disconnect();
    }
}
