/*
 * Keeps one shared WifiManager together with a snapshot of the current connection info, and
 * defines an enum of Wi-Fi cipher types with fixed integer values.
 */
package com.dradafen.smart.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class WiFiUtil {

    public static WiFiUtil instance;
    public WifiManager wifiManager;
    public WifiInfo wifiInfo;

    /**
     * Builds the shared instance from the first context passed in; later calls return that same
     * instance and ignore their context.
     */
    public static WiFiUtil getInstance(Context context) {
        if (instance == null) {
            synchronized (WiFiUtil.class) {
                instance = new WiFiUtil(context);
            }
        }
        return instance;
    }

    // 初始化WifiManager
    public WiFiUtil(Context context) {
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The connection info is read once here, so it reflects the connection at construction
        // time and is not refreshed later.
        this.wifiInfo = wifiManager.getConnectionInfo();
    }

    public enum Data {
        WIFI_CIPHER_NOPASS(0),
        WIFI_CIPHER_WEP(1),
        WIFI_CIPHER_WPA(2),
        WIFI_CIPHER_WPA2(3);
        public final int value;

        Data(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

}
