/*
 * Wraps the WifiInfo captured once in the constructor, so each value reflects the connection at
 * construction time. KeepliveThread and SmartConfThread create a fresh instance on each pass.
 * getSSID and getBSSID return the literal "NULL" when no WifiInfo is available.
 */
package com.norvoro.smartconf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class WifiUtil {

	private WifiManager wifiManager;
	private WifiInfo wifiInfo;
	private Context mContext;

	/**
	 * WifiUtil构造函数
	 * 
	 * @param context
	 */
	public WifiUtil(Context context) {

		this.mContext = context;
		wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		wifiInfo = wifiManager.getConnectionInfo();

	}

	/**
	 * 获取SSID
	 */
	public String getSSID() {
		String ssid = "";
		if (wifiInfo == null) {
			ssid = "NULL";
		} else {
			ssid = wifiInfo.getSSID();
			// Android may report the SSID wrapped in double quotes; these are stripped, so "home"
			// in quotes becomes home.
			if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
				ssid = ssid.substring(1, ssid.length() - 1);
			}
		}
		return ssid;
	}

	/**
	 * 获取BSSID
	 */
	public String getBSSID() {
		return wifiInfo == null ? "NULL" : wifiInfo.getBSSID();
	}

	/**
	 * 获取广播地址
	 * 
	 * @return 广播地址
	 */
	public InetAddress getBroadcastAddr() {

		// Resolves the dotted string that DataUtil.intToIp builds from the connection's IP
		// address. If resolution fails, the error is logged and null is returned.
		int ip = wifiInfo.getIpAddress();
		String ipAddr = DataUtil.intToIp(ip);
		InetAddress broadcast = null; // 广播地址
		try {
			broadcast = InetAddress.getByName(ipAddr);
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
		return broadcast;
	}

}
