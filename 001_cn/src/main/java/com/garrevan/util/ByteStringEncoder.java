/*
 * Turns bytes into upper-case hex text, two characters a byte, high nibble first.
 */
package com.garrevan.util;

public class ByteStringEncoder {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	/**
	 * Two upper-case hex digits a byte.
	 */
	public static String encode(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// Masking after the shift drops the sign bits: byte 0xF0 shifts to -1, masks to 15,
			// and gives "F".
			out[i * 2] = DIGITS[(data[i] >> 4) & 0x0F];
			out[i * 2 + 1] = DIGITS[data[i] & 0x0F];
		}
		return new String(out);
	}
}
