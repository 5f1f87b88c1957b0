/*
 * Wraps a javax.crypto Cipher to encrypt and decrypt strings with a key and IV given by the
 * caller. The transformation, provider and algorithm names are fixed at construction. encrypt
 * returns Base64 text without line wraps, and decrypt reads that form back to a string. Both
 * return null on failure after printing the stack trace.
 */
package cn.alrebex.it.hdtoolkits.encrypt;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {

    private String mTransformation;

    private String mProvider;

    private String mAlgorithm;

    public AESCipher(String transformation, String provider, String algorithm) {
        mTransformation = transformation;
        mProvider = provider;
        mAlgorithm = algorithm;
    }

    public String encrypt(String aesKey, String aesIv, String data) {

        //check data
        if (TextUtils.isEmpty(aesKey) || TextUtils.isEmpty(aesIv) || TextUtils.isEmpty(data)) {
            return null;
        }

        Cipher cipher;
        String encrypt_data = null;
        byte[] byte_encrypt = null;

        try {
            cipher = Cipher.getInstance(mTransformation, mProvider);
            // Key and IV bytes come from the default charset. For AES the key must be 16, 24 or 32
            // bytes and the IV usually 16, or init throws and null is returned.
            SecretKey key = new SecretKeySpec(aesKey.getBytes(), mAlgorithm);
            IvParameterSpec iv = new IvParameterSpec(aesIv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            byte_encrypt = cipher.doFinal(data.getBytes());
            encrypt_data = Base64.encodeToString(byte_encrypt, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return encrypt_data;
    }

    public String decrypt(String aesKey, String aesIv, String data) {

        Cipher cipher;
        String decrypt_data = null;
        byte[] byte_encrypt = null;

        try {
            // The cipher is requested here without the provider, so the platform default for the
            // transformation is used. Null arguments throw inside the try and also yield null.
            cipher = Cipher.getInstance(mTransformation);
            SecretKey key = new SecretKeySpec(aesKey.getBytes(), mAlgorithm);
            IvParameterSpec iv = new IvParameterSpec(aesIv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte_encrypt = cipher.doFinal(Base64.decode(data.getBytes(), Base64.NO_WRAP));
            // Decoded with the default charset, matching the getBytes call in encrypt.
            decrypt_data = new String(byte_encrypt);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return decrypt_data;
    }
}
