package com.garrevan.util;

/**
 * What a configured device reports: its code (did), the key made from its pin and a random value
 * (the current epoch seconds), and its model.
 */
public class AddDeviceMessage {

	private String did;
	private String key;
	private String random;
	private String model;

	public AddDeviceMessage(String did, String key, String random, String model) {
		this.did = did;
		this.key = key;
		this.random = random;
		this.model = model;
	}

	public String getDid() {
		return did;
	}

	public String getKey() {
		return key;
	}

	public String getRandom() {
		return random;
	}

	public String getModel() {
		return model;
	}

	@Override
	public String toString() {
		return "AddDeviceMessage{did=" + did + ", random=" + random + ", model=" + model + "}";
	}
}
