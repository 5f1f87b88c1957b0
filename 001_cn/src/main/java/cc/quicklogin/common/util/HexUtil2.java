package cc.quicklogin.common.util;

/**
 * hex and bytes util
 * 
 */
public class HexUtil2 {

	private static final byte[] HEX_CHARS = "0123456789ABCDEF".getBytes();

	/**
	 * hex char to its value
	 * 
	 * @param ch
	 * @return
	 */
	private static int hexCharToNibble(char ch) {
		// No validation: case is ignored ('f' and 'F' give 15) and other characters quietly map to
		// some nibble.
		if (ch >= 'a') {
			return (ch - 'a' + 10) & 0x0F;
		} else if (ch >= 'A') {
			return (ch - 'A' + 10) & 0x0F;
		} else {
			return (ch - '0') & 0x0F;
		}
	}

	/**
	 * converts bytes to hex string
	 * 
	 * @param bytes
	 * @return
	 */
	public static String bytesToHex(byte[] bytes) {
		// Uppercase output: {0x1A, -1} gives "1AFF".
		byte[] hex = new byte[2 * bytes.length];

		for (int i = 0, j = 0; i < bytes.length; i++) {
			hex[j++] = HEX_CHARS[(bytes[i] >> 4) & 0x0F];
			hex[j++] = HEX_CHARS[bytes[i] & 0x0F];
		}

		return new String(hex);
	}

	/**
	 * converts hex string to bytes
	 * 
	 * @param hex
	 * @return
	 */
	public static byte[] hexToBytes(String hex) {
		// An odd length drops the last character: "ABC" gives {0xAB}.
		byte[] output = new byte[hex.length() / 2];

		for (int i = 0, j = 0; i < output.length; i++) {
			char c1 = hex.charAt(j++);
			char c2 = hex.charAt(j++);
			output[i] = (byte) (hexCharToNibble(c1) << 4 | hexCharToNibble(c2));
		}

		return output;
	}
}
