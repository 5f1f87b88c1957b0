/*
 * Wraps the phone's Wi-Fi while it joins a device's hotspot, on top of the parent WifiUtil's
 * helpers. The parent's cipher check is mapped onto this class's three cipher kinds. Before
 * joining, the current network is left if it is a different one. A WifiConfiguration built from
 * the ssid, password and cipher is then added and enabled through WifiManager.
 */
package cn.alrebex.it.phone.activity.device.adddevice.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Joining a device's hotspot while adding it: the phone's Wi-Fi through com.garrevan's WifiUtil, plus
 * leaving the current network and joining with a known cipher.
 */
public class WifiUtil extends com.garrevan.util.WifiUtil {

    public enum WifiCipherType {
        WIFICIPHER_NOPASS, WIFICIPHER_WEP, WIFICIPHER_WPA
    }

    private final WifiManager mWifiManager;

    public WifiUtil(Context context) {
        super(context);
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiInfo getCurrentWifiInfo() {
        return getCurrWifiInfo();
    }

    /**
     * Leaves the current network unless it is the one to join.
     */
    public void disconnectCurrentWifi(String ssid) {
        // When the current SSID is null, nothing is disconnected. When it equals the target ssid,
        // the phone also stays on it.
        String current = getCurrentSSID();
        if (current != null && !current.equals(ssid)) {
            mWifiManager.disconnect();
        }
    }

    /**
     * Only WPA and WEP indexes map to a keyed type; any other index, including an unknown one,
     * maps to WIFICIPHER_NOPASS.
     */
    public WifiCipherType getCipherType(String ssid) {
        switch (checkWifiCipherIndex(ssid)) {
            case CIPHER_WPA:
                return WifiCipherType.WIFICIPHER_WPA;
            case CIPHER_WEP:
                return WifiCipherType.WIFICIPHER_WEP;
            default:
                return WifiCipherType.WIFICIPHER_NOPASS;
        }
    }

    public boolean connectWifiEx(String ssid, String password, WifiCipherType type) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects the SSID, and a text key, wrapped in double quotes. For
        // example, ssid abc becomes "abc".
        config.SSID = "\"" + ssid + "\"";
        if (type == WifiCipherType.WIFICIPHER_WPA) {
            config.preSharedKey = "\"" + password + "\"";
        } else if (type == WifiCipherType.WIFICIPHER_WEP) {
            // A WEP key sits in slot 0, which is also the transmit index, with key management
            // NONE.
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        // addNetwork returns -1 when the configuration is rejected. enableNetwork with true then
        // tries to join it. The result is true only when both steps succeed.
        int netId = mWifiManager.addNetwork(config);
        return netId != -1 && mWifiManager.enableNetwork(netId, true);
    }
}
