package com.branoro.iot.sdk.common.utils;

import com.branoro.iot.sdk.common.network.NetworkManager;

import android.net.wifi.WifiInfo;

/**
 * Wi-Fi facts for config runs and their error reports.
 */
public final class NetworkInfoUtils {

    private NetworkInfoUtils() {
    }

    /**
     * The Wi-Fi the phone is on, as error reports carry it: SSID, BSSID, signal and frequency.
     */
    public static String getWifiInfo() {
        WifiInfo info = NetworkManager.getInstance().getWifiMonitor().getWifiInfo();
        if (info == null) {
            return "";
        }
        return "ssid=" + info.getSSID() + ",bssid=" + info.getBSSID() + ",rssi=" + info.getRssi()
                + ",frequency=" + info.getFrequency();
    }

    /**
     * The Wi-Fi channel of a frequency in MHz (2.4 GHz and 5 GHz bands), or 0 when it is in neither.
     */
    public static int toChannel(int frequency) {
        if (frequency == 2484) {
            return 14;
        }
        if (frequency >= 2412 && frequency < 2484) {
            return (frequency - 2407) / 5;
        }
        if (frequency >= 5000 && frequency <= 5900) {
            return (frequency - 5000) / 5;
        }
        return 0;
    }

    public static int frequencyToChannel(int frequency) {
        return toChannel(frequency);
    }
}
