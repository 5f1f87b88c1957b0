/*
 * Wraps AES encryption and Base64 coding. An instance derives a 16-byte key from a string and
 * offers CBC and ECB encryption with it. The static helpers take a raw key on every call and use
 * ECB with PKCS7 padding. Instance methods print failures and return null. The static encryptor
 * rethrows failures, while the static decryptor returns null.
 */
package com.talveren.greeplus.sdk.util;

import codec.base64.Base64Decoder;
import codec.base64.Base64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil
{
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS7Padding";
    private static final String KEY_ALGORITHM = "AES";

    private static final String SHA1PRNG = "SHA1PRNG";

    private IvParameterSpec ivSpec;
    private SecretKeySpec keySpec;

    /**
     * The key string's bytes in the platform default charset are copied into a zero-filled 16-byte
     * array, so "abc" gives three key bytes followed by 13 zeros, and a 20-byte string keeps only
     * its first 16. The IV spec below is built from the same array. If construction fails, the
     * trace is printed and the specs stay null.
     */
    public AESUtil(String key) {
        try {
            byte[] lKey = key.getBytes();
            byte[] keyByte = new byte[16];// 创建一个空的16位字节数组（默认值为0）
            for (int i = 0; i < lKey.length && i < keyByte.length; i++) {
                keyByte[i] = lKey[i];
            }
            keySpec = new SecretKeySpec(keyByte, KEY_ALGORITHM);
            /*加iv  CBC*/
            ivSpec = new IvParameterSpec(keyByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses CBC with both the key and IV specs, so output length is the input rounded up to the
     * next multiple of 16. For example, 20 bytes in gives 32 out, and 16 bytes in also gives 32.
     * Returns null on any failure.
     */
    public byte[] encrypt(byte[] data) {
        byte[] encryptedText = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            encryptedText = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedText;
    }
     /**
      * Uses ECB with only the key spec, so equal 16-byte blocks of input give equal output blocks.
      * If no installed provider supports the transformation, the exception is caught and null is
      * returned.
      */
     public byte[] encrypt7(byte[] data) {
        byte[] encryptedText = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            encryptedText = cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedText;
    }
    /**
     * Reverses encrypt() with the same key and IV. Input that is not a multiple of 16 bytes, or
     * has bad padding, makes doFinal throw, and null is returned.
     */
    public byte[] decrypt(byte[] encryptText) {
        byte[] decryptedText = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            decryptedText = cipher.doFinal(encryptText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedText;

    }

    public static String base64Encode(byte[] bytes) {
        return new Base64Encoder().encode(bytes);
    }

    public static byte[] base64Decode(String base64Code) {
        return new Base64Decoder().decode(base64Code);
    }

    /**
     * The key array is used as given, so it must be 16, 24 or 32 bytes long for AES. Any
     * exception, checked ones included, reaches the caller unchanged.
     */
    public static byte[] encryptPKCS7(byte[] content, byte[] key) {
        try {
            String DESTransformation = "AES/ECB/PKCS7Padding";
            Cipher c1 = Cipher.getInstance(DESTransformation);
            SecretKeySpec keySpec = new SecretKeySpec(key, KEY_ALGORITHM);
            c1.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] cipherByte = c1.doFinal(content);
            return cipherByte;
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Decodes the plaintext with the platform default charset and returns null if key setup,
     * decryption or padding fails.
     */
    public static String decryptPKCS7(byte[] key, byte[] content) {
        try {
            String DESTransformation = "AES/ECB/PKCS7Padding";
            Cipher cipher = Cipher.getInstance(DESTransformation);
            SecretKeySpec keySpec = new SecretKeySpec(key, KEY_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] decryptByte = cipher.doFinal(content);
            return new String(decryptByte);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 原样抛出受检异常，无需在方法签名中声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
