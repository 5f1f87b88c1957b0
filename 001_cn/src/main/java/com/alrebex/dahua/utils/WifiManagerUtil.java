package com.alrebex.dahua.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * Puts the phone back on a Wi-Fi network (the family one, after a device was set up through its
 * own hotspot).
 */
public class WifiManagerUtil {

    private final WifiManager mWifiManager;

    public WifiManagerUtil(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Joins the network ssid with the password (an open network when it is empty); true when the
     * phone was told to switch to it.
     */
    public boolean connectWifi(String ssid, String password) {
        if (mWifiManager == null || TextUtils.isEmpty(ssid)) {
            return false;
        }
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        String quoted = "\"" + ssid + "\"";
        int networkId = -1;
        List<WifiConfiguration> configured = mWifiManager.getConfiguredNetworks();
        if (configured != null) {
            for (WifiConfiguration c : configured) {
                if (quoted.equals(c.SSID)) {
                    networkId = c.networkId;
                    break;
                }
            }
        }
        if (networkId == -1) {
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = quoted;
            if (TextUtils.isEmpty(password)) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + password + "\"";
            }
            networkId = mWifiManager.addNetwork(config);
        }
        return networkId != -1 && mWifiManager.enableNetwork(networkId, true);
    }
}
