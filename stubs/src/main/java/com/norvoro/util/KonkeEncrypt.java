/* Stand-in for the packet cipher of the Konke-type Wi-Fi devices (com.norvoro), a vendor SDK
 * class not on any registry. Its frames are the devices' own: without the vendor's code no frame
 * can be made or read here, so every member refuses, and the callers (AP configuration,
 * smart-config, heartbeat search) end as when no device answers. */
package com.norvoro.util;

public class KonkeEncrypt {

	private static UnsupportedOperationException noDevice() {
		return new UnsupportedOperationException("Konke device packet cipher not available");
	}

	public static byte[] encryptData(String mac, String password, String encryptType, String data, int length) {
		throw noDevice();
	}

	public static byte[] decodeRecvData(byte[] data, int length) {
		throw noDevice();
	}

	public static byte[] packageHeartData(String time) {
		throw noDevice();
	}

	public static int[] packageSmartConfigData(String bssid, String password, int timeZoneIndex, int serverType,
			boolean newDevice) {
		throw noDevice();
	}
}
