/*
 * Performs single-call AES in CBC mode without padding from raw key and IV bytes, and turns every
 * cipher failure into a null return value.
 */
package com.tuya.smart.sdk.config.ble;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    /**
     * Input length must be a whole number of 16-byte blocks and the IV must be 16 bytes; any
     * violation or bad key length is caught, printed, and null is returned, so callers must handle
     * null.
     */
    public static byte[] decrypt(byte[] key, byte[] iv, byte[] decryptedBytes) {
        byte[] encryptedData = null;
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec newKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);
            encryptedData = cipher.doFinal(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    /**
     * Same contract as decrypt; a null result means the cipher failed.
     */
    public static byte[] encrypt(byte[] key, byte[] iv, byte[] decryptedBytes) {
        byte[] encryptedData = null;
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            SecretKeySpec newKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
            encryptedData = cipher.doFinal(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }
}
