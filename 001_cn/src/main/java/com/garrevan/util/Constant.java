package com.garrevan.util;

public class Constant {

	/**
	 * The platform the configured device binds to; it goes into the smart-config frame.
	 */
	public static int PLATFORM_ID = 0;
}
