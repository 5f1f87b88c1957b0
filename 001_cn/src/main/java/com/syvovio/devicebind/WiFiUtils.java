package com.syvovio.devicebind;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Joins a saved Wi-Fi network again, e.g. the router after talking to a device's hotspot.
 */
public class WiFiUtils {

    private final WifiManager wifiManager;

    public WiFiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean connectConfiguration(int netId) {
        return wifiManager != null && wifiManager.enableNetwork(netId, true);
    }
}
