package com.garrevan.util;

import org.json.JSONObject;

/**
 * The LAN search of configured devices: builds the search request (command 0x0A, the wanted
 * device code as data) and reads the answers' payload (command 0x0B, a JSON object with the
 * device's did, pin and type). The header and checksum are checked by the caller.
 */
public class SearchPacketHandler {

	static final byte CMD_SEARCH = 0x0A;

	private final ConfigListener listener;
	private final String scanCode;
	private String deviceAddress;

	public SearchPacketHandler(ConfigListener listener, String scanCode) {
		this.listener = listener;
		this.scanCode = scanCode;
	}

	public byte[] buildSearchPacket() {
		return ByteUtil2.buildPacket(CMD_SEARCH, scanCode == null ? null : scanCode.getBytes());
	}

	/**
	 * The sender of the answer being read.
	 */
	public void setDeviceAddress(String address) {
		this.deviceAddress = address;
	}

	/**
	 * Reports the device when the answer comes from the one searched for (any device when no code
	 * was given).
	 *
	 * @return true when the device was reported and the search can end
	 */
	public boolean handlePayload(byte[] payload, String expectedType) {
		try {
			JSONObject data = new JSONObject(new String(payload));
			String did = data.optString("did");
			String type = data.optString("type");
			if (did.isEmpty() || (scanCode != null && !scanCode.equals(did))
					|| (expectedType != null && !expectedType.equals(type))) {
				return false;
			}
			LogUtil.info(AddDeviceUtil.TAG, "找到设备 " + did + " @" + deviceAddress);
			long time = System.currentTimeMillis() / 1000;
			String password = ByteUtil2.encrypt(String.valueOf(time).getBytes(), data.optString("pin"));
			if (listener != null) {
				listener.onSuccess(new AddDeviceMessage(did, password, String.valueOf(time), type));
			}
			return true;
		} catch (Exception e) {
			LogUtil.error(AddDeviceUtil.TAG, "搜索应答无法解析: " + e.getMessage());
			return false;
		}
	}
}
