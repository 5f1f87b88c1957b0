/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: what it reports of
 * the phone: the phone number, IMEI and IMSI are not given to apps (empty), the network type and
 * the Wi-Fi address are read from the system. */
package com.rich.czlylibary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class DeviceInfo {

    public static String getMsisdn() {
        return "";
    }

    public static String getImei() {
        return "";
    }

    public static String getImsi() {
        return "";
    }

    public static String getIp() {
        Context context = AppContext.getInstance();
        WifiManager wifi = context == null ? null : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || wifi.getConnectionInfo() == null) {
            return "";
        }
        int ip = wifi.getConnectionInfo().getIpAddress();
        return ip == 0 ? "" : (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
    }

    /** "WIFI", the mobile network's name, or "" without a network. */
    public static String getNetMode() {
        Context context = AppContext.getInstance();
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : String.valueOf(info.getExtraInfo()).toUpperCase();
    }
}
