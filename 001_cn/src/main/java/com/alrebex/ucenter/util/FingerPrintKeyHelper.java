/*
 * Keeps one AES key in the Android keystore under a fixed alias that can be used only after user
 * authentication. It hands out a Cipher set up for encryption with that key, ready to wrap in a
 * fingerprint CryptoObject. The constructor loads the store, createCipher fetches or generates the
 * key, and any failure deletes the entry so the next call starts from a new key.
 */
package com.alrebex.ucenter.util;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.support.annotation.RequiresApi;

import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public class FingerPrintKeyHelper{

    private static final String KEY_NAME = "com.ucenter.fingerprint.CipherHelper";
    private static final String KEYSTORE_NAME = "AndroidKeyStore" ;
    private final KeyStore _keystore;

    /** The ANDROID_KEY_STORE is loaded first, since its needed in several methods. */
    public FingerPrintKeyHelper() throws Exception
    {
        _keystore = KeyStore.getInstance(KEYSTORE_NAME );
        // The Android keystore must be loaded before any lookup; it takes no input stream, hence
        // null.
        _keystore.load(null);
    }


    /** Gets or creates the keystore key and uses it to init the Cipher.
     *
     * @return an instance of Cipher that is initialized with the key
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public Cipher createCipher () throws Exception
    {
        try {
            Key key = GetKey();
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Init throws, for example KeyPermanentlyInvalidatedException, once the key is no
            // longer valid; that lands in the catch below.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher;
        } catch (Exception e) {
            // Removing the entry makes the next GetKey generate a new key; authenticateFinger
            // relies on this when it retries.
            deleteKeystore();
            throw new Exception("Could not create the cipher for fingerprint authentication.", e);
        }
    }

    private void deleteKeystore() throws KeyStoreException {
        _keystore.deleteEntry(KEY_NAME);
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    private Key GetKey() throws Exception {
        if (!_keystore.isKeyEntry(KEY_NAME)) {
            CreateKey();
        }
        // Keystore keys have no password, so null is passed.
        return _keystore.getKey(KEY_NAME, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void CreateKey() throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM, KEYSTORE_NAME );
        // User authentication is required with no validity period, so each Cipher must be unlocked
        // by its own fingerprint scan.
        KeyGenParameterSpec keyGenSpec =
                new KeyGenParameterSpec.Builder(KEY_NAME, KeyProperties.PURPOSE_ENCRYPT |
                        KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes(BLOCK_MODE)
                        .setEncryptionPaddings(ENCRYPTION_PADDING)
                        .setUserAuthenticationRequired(true)
                        .build();
        keyGen.init(keyGenSpec);
        keyGen.generateKey();
    }

    private static final String KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;
    private static final String BLOCK_MODE = KeyProperties.BLOCK_MODE_CBC;
    private static final String ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_PKCS7;
    /**
     * Resolves to "AES/CBC/PKCS7Padding"; it has to match the block mode and padding allowed in
     * CreateKey, or cipher.init fails.
     */
    private static final String TRANSFORMATION = KEY_ALGORITHM + "/"
            + BLOCK_MODE + "/"
            + ENCRYPTION_PADDING;
}
