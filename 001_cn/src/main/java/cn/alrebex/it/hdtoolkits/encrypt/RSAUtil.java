/*
 * Loads the native library iot_encrypt when the class is first initialized and forwards to its RSA
 * encryption with a PEM key. encrypt returns null for empty input or when the native call throws
 * an Exception.
 */
package cn.alrebex.it.hdtoolkits.encrypt;

import android.text.TextUtils;
import android.util.Log;

public class RSAUtil {
    private static final String TAG = RSAUtil.class.getSimpleName();

    static {
        // If loading fails, class initialization throws UnsatisfiedLinkError.
        System.loadLibrary("iot_encrypt");
    }

    public static native String native_rsa_encrypt(String pemKey, String data);

    public static String encrypt(String pemKey, String text) {

        if (TextUtils.isEmpty(pemKey) || TextUtils.isEmpty(text)){
            return null;
        }

        String encrypted = null;

        try {
            encrypted = native_rsa_encrypt(pemKey, text);

        } catch (Exception ex) {
            Log.e(TAG, "encrypt With IOT Public Key: " + ex.toString());
        }

        return encrypted;
    }
}
