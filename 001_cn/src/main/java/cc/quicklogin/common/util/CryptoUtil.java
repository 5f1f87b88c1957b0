package cc.quicklogin.common.util;

import android.util.Base64;
import android.util.Pair;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * crypto utilities
 * 
 * 
 */
public class CryptoUtil {

	/**
	 * Shared generator for randomString; randomIv uses its own SecureRandom instead.
	 */
	private static final Random random = new Random();

	public static final byte[] zeroBlock = new byte[16];

	public static final byte[] defaultIv = "0000000000000000".getBytes();

	
	/**
	 * Returns 16 fresh random bytes, one AES block, as CBC needs for its IV.
	 */
	public static byte[] randomIv() {
		byte[] iv = new byte[16];
		SecureRandom random = new SecureRandom();
		random.nextBytes(iv);

		return iv;
	}

	/**
	 * Each of the 16 characters is, with even odds, a digit ('0'..'9', codes 48+0..9) or a
	 * lowercase letter ('a'..'z', codes 97+0..25), so about half are digits.
	 */
	public static String randomString() {
		char[] toBeReturned = new char[16];
		for (int i = 0; i < 16; i++) {
			int find = random.nextInt(2);

			// 0: digit, 1: lowercase letter
			if (find == 0) {
				long longtmp = (long) (Math.random() * 10 + 48);

				toBeReturned[i] = (char) longtmp;
			} else if (find == 1) {
				long longtmp1 = (long) (Math.random() * 26 + 97);

				toBeReturned[i] = (char) longtmp1;
			}
		}
		return new String(toBeReturned);
	}

	/**
	 * Input must be hex text and the key's bytes a valid AES key length (16, 24 or 32), or init
	 * throws. Any failure is logged and returns an empty string, so an error looks the same as
	 * empty plain text.
	 */
	public static String decryptEcb(String strToEncrypt, String strKey) {
		String encryptedString = "";
		try {
			byte[] input = HexUtil2.hexToBytes(strToEncrypt);
			byte[] keyBytes = strKey.getBytes();
			SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] cipherText = cipher.doFinal(input);
			encryptedString = new String(cipherText, "UTF-8");
		} catch (Exception e) {
			Logger2.logExceptionError(e);
		}
		return encryptedString;
	}

	
	/**
	 * encrypt data with the default IV
	 * 
	 * @param data
	 * @param secretKey
	 * @return
	 */
	public static String decryptSafe(String data, String secretKey, boolean base64) {
		// Encrypts data with encryptCbc, using the bytes of PrefKeys.getSecret() as the IV, and
		// returns hex or Base64. Null data or any other failure gives an empty string, not an
		// exception.
		String safeData = "";

		try {
			String iv = PrefKeys.getSecret();
			safeData = CryptoUtil.encryptCbc(data, secretKey, iv.getBytes(), base64);
		} catch (Exception e) {
			Logger2.logExceptionError(e);
		}

		return safeData;
	}

	
	/**
	 * base64 must match the flag used when encrypting, and iv must be the one used then. Wrong
	 * key, IV or padding is logged and returns an empty string.
	 */
	public static String decryptCbc(String strToEncrypt, String strKey, byte[] iv, boolean base64) {
		String encryptedString = "";
		try {
			byte[] input;
			if (base64)
				input = Base64.decode(strToEncrypt, Base64.NO_WRAP);
			else
				input = HexUtil2.hexToBytes(strToEncrypt);

			byte[] keyBytes = strKey.getBytes();
			SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
			byte[] cipherText = cipher.doFinal(input);
			encryptedString = new String(cipherText, "UTF-8");
		} catch (Exception e) {
			Logger2.logExceptionError(e);
		}
		return encryptedString;
	}

	/**
	 * decrypt data
	 * 
	 * @param data
	 * @param secretKey
	 *            seed
	 * @return first: whether the ECB fallback was used, second: plain text
	 */
	public static Pair<Boolean, String> decryptWithFallback(String data, String secretKey) {
		// Null or empty input returns flag false without running either cipher.
		if (data == null || "".equals(data)) {
			return Pair.create(false, "");
		}
		// firstly decrypt the value with CBC and the default IV.
		String plainText = decryptWithDefaultIv(data, secretKey, false);
		// An empty CBC result is taken as failure, so the ECB path is tried; a value that really
		// decrypts to empty also goes there.
		if (plainText != null && !"".equals(plainText)) {
			return Pair.create(false, plainText);
		}
		// true tells the caller the value was in the ECB format; decryptEcb may still return
		// empty.
		return Pair.create(true, decryptEcb(data, secretKey));
	}

	/**
	 * decrypt data using default iv
	 * 
	 * @param data
	 * @param secretKey
	 * @return
	 */
	public static String decryptWithDefaultIv(String data, String secretKey, boolean base64) {
		String safeData = "";

		// Same IV as decryptSafe, so values it wrote can be read back here.
		String iv = PrefKeys.getSecret();
		safeData = CryptoUtil.decryptCbc(data, secretKey, iv.getBytes(), base64);

		return safeData;
	}

	/**
	 * encrypt using AES/CBC/PKCS5Padding
	 * 
	 * @param strToEncrypt
	 * @param strKey
	 * @param iv
	 * @return
	 * @throws Exception
	 */
	public static String encryptCbc(String strToEncrypt, String strKey, byte[] iv,
			boolean base64) throws Exception {
		// Unlike the decrypt methods, failures throw to the caller. The text is UTF-8, matching
		// the UTF-8 decoding in decryptCbc.
		IvParameterSpec ivSpec = new IvParameterSpec(iv);

		byte[] clearText = strToEncrypt.getBytes("UTF-8");
		byte[] keyBytes = strKey.getBytes();
		SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
		// PKCS5 padding always adds 1..16 bytes: 5 text bytes give 16 cipher bytes (32 hex or 24
		// Base64 chars), and 16 give 32.
		byte[] encryptedBytes = cipher.doFinal(clearText);
		if (base64)
			return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
		else
			return HexUtil2.bytesToHex(encryptedBytes);
	}

}
