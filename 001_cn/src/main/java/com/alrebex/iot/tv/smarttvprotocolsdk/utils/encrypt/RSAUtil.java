/*
 * Static helper that encrypts text with a public key through a native routine, returning null on
 * empty input or failure.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.utils.encrypt;

import android.text.TextUtils;
import android.util.Log;

public class RSAUtil {
    private static final String TAG = RSAUtil.class.getSimpleName();

    static {
        // Runs once at class initialisation; if the library cannot be loaded, the class fails to
        // initialise and its first use throws an Error, which the catch (Exception) below does not
        // intercept.
        System.loadLibrary("iot_encrypt");
    }

    public native static String native_rsa_encrypt(String iotCertText, String data);

    public static String encrypt(String iotPublicKey, String desText) {
        String result = null;
        if (TextUtils.isEmpty(iotPublicKey) || TextUtils.isEmpty(desText)) {
            result = null;
        } else {
            try {
                result = native_rsa_encrypt(iotPublicKey, desText);
            } catch (Exception e) {
                Log.e(TAG, "encrypt With IOT Public Key: " + e.toString());
            }
        }
        return result;
    }
}
