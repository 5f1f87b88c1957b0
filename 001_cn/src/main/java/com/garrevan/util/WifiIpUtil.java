/*
 * Returns the device's Wi-Fi IPv4 address as the packed int that ByteUtil2.intToIp formats.
 */
package com.garrevan.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class WifiIpUtil{
	public static int getIpAddress2(Context context){
		int ipAddress = 0;
		
		try {
			WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			ipAddress = wifiInfo.getIpAddress();
		} catch (Exception ex) {
			Log.e("net", ex.getMessage());
		}
		
		return ipAddress;
	}
}
