package com.garrevan.util;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

/**
 * The phone's Wi-Fi: current network, scan results, and joining a network by SSID.
 */
public class WifiUtil {

	/** Cipher index of the configuration frame: open, WEP, WPA/WPA2. */
	public static final int CIPHER_NONE = 0;
	public static final int CIPHER_WEP = 1;
	public static final int CIPHER_WPA = 2;

	private final WifiManager wifiManager;

	public WifiUtil(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public void openWifi() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	public void startScan() {
		wifiManager.startScan();
	}

	public WifiInfo getCurrWifiInfo() {
		return wifiManager.getConnectionInfo();
	}

	public DhcpInfo getDhcpInfo() {
		return wifiManager.getDhcpInfo();
	}

	/**
	 * The SSID without the quotes Android puts round it, or null when not on Wi-Fi.
	 */
	public String getCurrentSSID() {
		WifiInfo info = getCurrWifiInfo();
		if (info == null || info.getSSID() == null) {
			return null;
		}
		return unquote(info.getSSID());
	}

	public List<WifiConfiguration> getConfiguration() {
		return wifiManager.getConfiguredNetworks();
	}

	/**
	 * The saved configuration of the network, or null.
	 */
	public WifiConfiguration isExsits(String ssid) {
		List<WifiConfiguration> configs = getConfiguration();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				if (config.SSID != null && unquote(config.SSID).equals(ssid)) {
					return config;
				}
			}
		}
		return null;
	}

	public boolean isSSIDAvailable(String ssid) {
		return findScanResult(ssid) != null;
	}

	public int checkWifiCipherIndex(String ssid) {
		ScanResult result = findScanResult(ssid);
		if (result == null || result.capabilities == null) {
			return CIPHER_NONE;
		}
		if (result.capabilities.contains("WPA")) {
			return CIPHER_WPA;
		}
		return result.capabilities.contains("WEP") ? CIPHER_WEP : CIPHER_NONE;
	}

	/**
	 * Joins the network with the saved configuration, or with a new one for the password (an
	 * open network when it is empty).
	 */
	public boolean connectWifi(String ssid, String password) {
		if (TextUtils.isEmpty(ssid)) {
			return false;
		}
		if (ssid.equals(getCurrentSSID())) {
			return true;
		}
		WifiConfiguration config = isExsits(ssid);
		int netId;
		if (config != null && password == null) {
			netId = config.networkId;
		} else {
			config = new WifiConfiguration();
			config.SSID = "\"" + ssid + "\"";
			if (TextUtils.isEmpty(password)) {
				config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			} else {
				config.preSharedKey = "\"" + password + "\"";
			}
			netId = wifiManager.addNetwork(config);
		}
		return netId != -1 && wifiManager.enableNetwork(netId, true);
	}

	public boolean connect(String ssid, String password) {
		return connectWifi(ssid, password);
	}

	private ScanResult findScanResult(String ssid) {
		List<ScanResult> results = wifiManager.getScanResults();
		if (results != null && ssid != null) {
			for (ScanResult result : results) {
				if (ssid.equals(result.SSID)) {
					return result;
				}
			}
		}
		return null;
	}

	private static String unquote(String ssid) {
		if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
			return ssid.substring(1, ssid.length() - 1);
		}
		return ssid;
	}
}
