/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using the static KEY and
 * IV strings, and carries the ciphertext as single-line Base64 text. encrypt and descrypt are
 * inverses only while KEY, IV and MODE stay the same, since all three are mutable statics read on
 * every call. Any failure, including empty input, is caught and yields null.
 */
package com.alrebex.ucenter;

import android.text.TextUtils;
import android.util.Base64;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

class EncryptUtil {

    static String KEY = "DES_KEY_PLACEHOLDER";
    /**
     * Must encode to exactly 8 bytes, the DES block size, or cipher init fails and both methods
     * return null.
     */
    static String IV = "hdrouter";
    static String MODE = "DES/CBC/PKCS5Padding";
    static String ALGORITHM = "DES";

    public static String encrypt(String str) {
        String back = null;
        try {
            if (TextUtils.isEmpty(str)) {
                throw new IllegalArgumentException();
            }
            Cipher encryptCipher = Cipher.getInstance(MODE);
            // DESKeySpec uses the first 8 bytes of the key and throws if there are fewer; getBytes
            // here uses the platform default charset, as do the other byte conversions in this
            // class.
            DESKeySpec desKeySpec = new DESKeySpec(KEY.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            Key secretKey = keyFactory.generateSecret(desKeySpec);
            AlgorithmParameterSpec paramSpec = new IvParameterSpec(IV.getBytes());
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, paramSpec);
            // PKCS5 pads to the next multiple of 8 bytes, e.g. 5 input bytes give 8 ciphertext
            // bytes and 12 Base64 characters, while 8 input bytes give 16 bytes and 24 characters.
            back = new String(Base64.encode(encryptCipher.doFinal(str.getBytes()), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return back;
    }

    public static String descrypt(String str) {
        String back = null;
        try {
            if (TextUtils.isEmpty(str)) {
                throw new IllegalArgumentException();
            }

            Cipher decryptCipher = Cipher.getInstance(MODE);
            DESKeySpec deskeySpec = new DESKeySpec(KEY.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
            Key secretKey = keyFactory.generateSecret(deskeySpec);
            AlgorithmParameterSpec paramSpec2 = new IvParameterSpec(IV.getBytes());
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, paramSpec2);
            // Input that is not valid Base64, or whose padding does not check out after decryption
            // with this key and IV, throws and returns null.
            back = new String(decryptCipher.doFinal(Base64.decode(str.getBytes(), Base64.NO_WRAP)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return back;
    }

}
