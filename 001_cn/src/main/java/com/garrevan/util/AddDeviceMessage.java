package com.garrevan.util;

/**
 * What a configured device reports: its code, the time-keyed password made from its pin, that
 * time (epoch seconds) and its type.
 */
public class AddDeviceMessage {

	private String scanCode;
	private String password;
	private String time;
	private String deviceType;

	public AddDeviceMessage(String scanCode, String password, String time, String deviceType) {
		this.scanCode = scanCode;
		this.password = password;
		this.time = time;
		this.deviceType = deviceType;
	}

	public String getScanCode() {
		return scanCode;
	}

	public String getPassword() {
		return password;
	}

	public String getTime() {
		return time;
	}

	public String getDeviceType() {
		return deviceType;
	}

	@Override
	public String toString() {
		return "AddDeviceMessage{scanCode=" + scanCode + ", time=" + time + ", deviceType=" + deviceType + "}";
	}
}
