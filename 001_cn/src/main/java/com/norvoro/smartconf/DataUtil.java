package com.norvoro.smartconf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Addresses of the Wi-Fi network the phone is on.
 */
public class DataUtil {

	/**
	 * Dotted form of an address as Android keeps it (lowest byte first).
	 */
	public static String intToIp(int ip) {
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	public static String getGateWay(Context context) {
		DhcpInfo dhcp = dhcpInfo(context);
		return intToIp(dhcp == null ? 0 : dhcp.gateway);
	}

	/**
	 * The subnet's broadcast address; 255.255.255.255 when the network is not known.
	 */
	public static InetAddress getBroadcastAddress(Context context) throws UnknownHostException {
		DhcpInfo dhcp = dhcpInfo(context);
		if (dhcp == null || dhcp.netmask == 0) {
			return InetAddress.getByName("255.255.255.255");
		}
		int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
		return InetAddress.getByName(intToIp(broadcast));
	}

	private static DhcpInfo dhcpInfo(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi == null ? null : wifi.getDhcpInfo();
	}
}
