/*
 * Carries one status report for a device: command and status versions, connection id, sub-device
 * id, a type, and the payload either as a raw string or as an int array. JniCallBack builds it
 * from the string form with type 0 and hands it to WiFiManager.statusCb, which passes the same
 * instance to each registered StatusCallBack.
 */
package com.ixtero.easylink.localjni;

public class DevStateRaw {
	private int cmdVer;
	private int statusVer;

	private int type;
	private String wifiId;
	private String deviceId;
	/**
	 * stateRaw and state are two forms of one payload; each constructor sets only one of them and
	 * leaves the other null.
	 */
	private String stateRaw = null;
	private int[] state = null;

	public DevStateRaw(int cmdVer, int statusVer, String wifiId, String deviceId, String data, int type) {
		this.cmdVer = cmdVer;
		this.statusVer = statusVer;
		this.wifiId = wifiId;
		this.deviceId = deviceId;
		this.type = type;
		this.stateRaw = data;
	}

	public DevStateRaw(int cmdVer, int statusVer, String wifiId, String deviceId, int[] state, int type) {
		this.cmdVer = cmdVer;
		this.statusVer = statusVer;
		this.wifiId = wifiId;
		this.deviceId = deviceId;
		this.type = type;
		this.state = state;
	}

	public int getCmdVer() {
		return cmdVer;
	}

	public void setCmdVer(int cmdVer) {
		this.cmdVer = cmdVer;
	}

	public int getStatusVer() {
		return statusVer;
	}

	public void setStatusVer(int statusVer) {
		this.statusVer = statusVer;
	}

	public String getWifiId() {
		return wifiId;
	}

	public void setWifiId(String did) {
		this.wifiId = did;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String devId) {
		this.deviceId = devId;
	}

	public String getDataRaw() {
		return stateRaw;
	}

	public void setDataRaw(String data) {
		this.stateRaw = data;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int[] getState() {
		return state;
	}

	public void setState(int[] state) {
		// Replacing the payload with an array drops the string form, so getDataRaw then returns
		// null; setDataRaw does not clear state in turn.
		this.state = state;
		this.stateRaw = null;
	}

	@Override
	public  String toString() {
		// Only the string payload is printed, so an int-array payload shows as "stateRaw: null".
		String str = "DevStateRaw: \n"
				+ "cmdVer: " + cmdVer + "\n"
				+ "statusVer: " + statusVer + "\n"
				+ "wifiId: " + wifiId + "\n"
				+ "deviceId: " + deviceId + "\n"
				+ "type: " + type + "\n"
				+ "stateRaw: " + stateRaw;

		return str;
	}
}
