/*
 * Reads the Wi-Fi that the SDK's context is attached to each time it is asked, caching nothing. It
 * answers with the DHCP gateway address as dotted text and the connected network's name, or null
 * when either is unknown.
 */
package com.branoro.iot.sdk.crypto.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.branoro.iot.sdk.MideaSDK;

/**
 * The Wi-Fi the phone is on as the gateway's MQTT link needs it: the LAN gateway's address (where the
 * gateway's broker listens) and the network's SSID.
 */
public final class NetworkConfig {

    private static final NetworkConfig INSTANCE = new NetworkConfig();

    private NetworkConfig() {
    }

    public static NetworkConfig getInstance() {
        return INSTANCE;
    }

    public String getGatewayIp() {
        DhcpInfo dhcp = wifi().getDhcpInfo();
        // Zero means no gateway was handed out, so the method answers null rather than 0.0.0.0.
        if (dhcp == null || dhcp.gateway == 0) {
            return null;
        }
        int ip = dhcp.gateway;
        // DhcpInfo keeps the first octet in the low byte, so the bytes are read from low to high:
        // 0x0101A8C0 gives 192.168.1.1.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    public String getSsid() {
        WifiInfo info = wifi().getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return null;
        }
        String ssid = info.getSSID();
        // Android wraps a name it can decode as text in double quotes; a name reported as "Home"
        // with its quotes becomes Home, and an unquoted name is returned as it is.
        return ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    private static WifiManager wifi() {
        Context context = MideaSDK.getInstance().getContext();
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
