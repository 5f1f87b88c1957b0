/*
 * Symmetric string cipher wrapper whose transformation, provider and key algorithm are fixed at
 * construction and shared by both methods. encrypt turns plain text into Base64 cipher text and
 * decrypt reverses it. Both build a fresh Cipher on each call and return null instead of throwing
 * when anything fails.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.utils.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {
    private String mTransformation, mProvider, mAlgorithm;

    public AESCipher(String transformation, String provider, String algorithm) {
        mTransformation = transformation;
        mProvider = provider;
        mAlgorithm = algorithm;
    }

    public String encrypt(String key, String iv, String data) {
        String cipherText = null;
        // Any empty or null argument returns null without touching the cipher.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(data)) {
            cipherText = null;
        } else {
            try {
                final Cipher cipher = Cipher.getInstance(mTransformation, mProvider);
                // Key and IV come straight from the strings' default-charset bytes, so their byte
                // lengths must suit the configured algorithm and mode, or init throws and null is
                // returned.
                SecretKey secretKey = new SecretKeySpec(key.getBytes(), mAlgorithm);

                IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
                // NO_WRAP keeps the Base64 output on one line with no trailing newline.
                cipherText = Base64.encodeToString(cipher.doFinal(data.getBytes()), Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cipherText;
    }

    public String decrypt(String key, String iv, String encrypted) {
        String plaintext = null;
        try {
            // There is no empty-input guard here: a null key, iv or text raises
            // NullPointerException, which the catch turns into a null result, just as it does a
            // wrong key or corrupted Base64.
            Cipher cipher = Cipher.getInstance(mTransformation);
            SecretKey secretKey = new SecretKeySpec(key.getBytes(), mAlgorithm);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            plaintext = new String(cipher.doFinal(Base64.decode(encrypted.getBytes(), Base64.NO_WRAP)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return plaintext;
    }
}
