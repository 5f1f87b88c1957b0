package com.branoro.iot.sdk.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The phone's networks as the SDK sees them: whether it is connected, the Wi-Fi it is on (a device's
 * hotspot during SoftAP config), and that Wi-Fi network, which device sockets are bound to.
 */
public final class NetworkManager {

    private static final NetworkManager INSTANCE = new NetworkManager();

    private Context context;
    private final WifiMonitor wifiMonitor = new WifiMonitor();
    private final DeviceNetworkInfo deviceNetworkInfo = new DeviceNetworkInfo();

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isConnected() {
        ConnectivityManager cm = connectivity();
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public WifiMonitor getWifiMonitor() {
        return wifiMonitor;
    }

    public DeviceNetworkInfo getDeviceNetworkInfo() {
        return deviceNetworkInfo;
    }

    private ConnectivityManager connectivity() {
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The Wi-Fi the phone is on. */
    public final class WifiMonitor {

        public boolean isWifiConnected() {
            ConnectivityManager cm = connectivity();
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        }

        public WifiInfo getWifiInfo() {
            WifiManager wm = context == null ? null : (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            return wm == null ? null : wm.getConnectionInfo();
        }
    }

    /** The Wi-Fi network (the device's hotspot during SoftAP config), or null when there is none. */
    public final class DeviceNetworkInfo {

        public Network getNetwork() {
            ConnectivityManager cm = connectivity();
            if (cm == null) {
                return null;
            }
            for (Network network : cm.getAllNetworks()) {
                NetworkCapabilities caps = cm.getNetworkCapabilities(network);
                if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return network;
                }
            }
            return null;
        }
    }
}
