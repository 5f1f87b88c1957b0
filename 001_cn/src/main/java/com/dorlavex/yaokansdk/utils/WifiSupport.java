/*
 * Finds, builds and joins Wi-Fi configurations through the system WifiManager. A caller looks up a
 * saved network with isExsits, builds one with createWifiConfig when none is returned, and passes
 * either to addNetWork, which reuses a saved network's id or adds the new one before enabling it.
 */
package com.dorlavex.yaokansdk.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * Saved Wi-Fi networks: find one by SSID, make a configuration for an SSID, and join a configuration.
 */
public final class WifiSupport {

    /**
     * Chooses how createWifiConfig protects the network; INVALID leaves the configuration with
     * only its SSID set.
     */
    public enum WifiCipherType {
        WIFICIPHER_WEP,
        WIFICIPHER_WPA,
        WIFICIPHER_NOPASS,
        WIFICIPHER_INVALID
    }

    private WifiSupport() {
    }

    public static WifiConfiguration isExsits(String ssid, Context context) {
        return isExsits(ssid, context, false);
    }

    /**
     * The saved configuration of this SSID, or null. With clear, a saved one is forgotten and null is
     * answered, so that the caller makes a fresh one.
     */
    public static WifiConfiguration isExsits(String ssid, Context context, boolean clear) {
        WifiManager wm = wifi(context);
        List<WifiConfiguration> configs = wm == null ? null : wm.getConfiguredNetworks();
        if (configs == null) {
            return null;
        }
        for (WifiConfiguration config : configs) {
            // Saved SSIDs are stored in double quotes, so Home is compared as "Home"; the first
            // match wins.
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                if (clear) {
                    wm.removeNetwork(config.networkId);
                    return null;
                }
                return config;
            }
        }
        return null;
    }

    public static WifiConfiguration createWifiConfig(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_NOPASS) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            // WEP uses slot 0 as its transmit key and no key management scheme.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (type == WifiCipherType.WIFICIPHER_WPA) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        return config;
    }

    public static boolean addNetWork(WifiConfiguration config, Context context) {
        WifiManager wm = wifi(context);
        if (wm == null) {
            return false;
        }
        // A configuration from isExsits already has an id; a freshly built one has a negative id
        // and is added first, and a failed add yields -1.
        int netId = config.networkId >= 0 ? config.networkId : wm.addNetwork(config);
        // Enabling with true also disables the other saved networks, so the device switches to
        // this one.
        return netId >= 0 && wm.enableNetwork(netId, true);
    }

    private static WifiManager wifi(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
