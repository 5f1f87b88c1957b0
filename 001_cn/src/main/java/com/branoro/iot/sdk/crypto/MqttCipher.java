/*
 * Holds one AES key for MQTT traffic and uses it to encrypt outgoing strings and decrypt incoming
 * payloads. setKey derives that key from a seed, so it must run before encrypt or decrypt, and
 * isKeyEmpty tells callers whether it has. Incoming payloads are either a JSON object whose arg
 * field alone is encrypted or a wholly encrypted string. decryptMessage chooses between the two by
 * checking whether the text contains arg. The key is shared state on a lazily created singleton.
 */
package com.branoro.iot.sdk.crypto;

import android.text.TextUtils;

import com.branoro.iot.sdk.common.utils.EncodeAndDecodeUtils;
import com.branoro.iot.sdk.common.utils.FileLogger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MqttCipher {

    public static final String TAG = MqttCipher.class.getSimpleName();
    private static volatile MqttCipher instance;
    private String encryptKey;

    /**
     * The method already locks the class, so the inner synchronized block re-enters the same lock.
     */
    public static synchronized MqttCipher getInstance() {
        if (instance == null) {
            synchronized (MqttCipher.class) {
                if (instance == null) {
                    instance = new MqttCipher();
                }
            }
        }
        return instance;
    }

    /**
     * 从种子派生出密钥
     */
    private String deriveKey(String seed) {
        // Keeps the first 16 characters of the MD5 encoding of the seed, upper-cased.
        return EncodeAndDecodeUtils.getInstance().encodeMD5(seed).substring(0, 16).toUpperCase();
    }

    public String encrypt(String content) {
        // Uses the current key, which is still null if setKey has never received a non-empty seed.
        // Only the plaintext length is logged, while the ciphertext is logged in full.
        String encryptArg = EncodeAndDecodeUtils.getInstance().encodeAES(content, encryptKey);
        FileLogger.debug(TAG, "content length = " + (content == null ? 0 : content.length()));
        FileLogger.debug(TAG, "encryptArg = " + encryptArg);
        return encryptArg;
    }

    public String decrypt(byte[] message) {
        return decryptMessage(message, true);
    }

    public String decryptMessage(byte[] message, boolean isEncrypt) {
        // Decoded with the platform default charset; when isEncrypt is false this text is returned
        // unchanged.
        String resultContent = new String(message);

        if (isEncrypt) {
            // This is a plain substring test, so any text containing arg takes the JSON path. If
            // the parsed object has no arg key, getString throws and the result becomes null.
            if (resultContent.contains("arg")) {//arg字段加密的JSON消息
                try {
                    JSONObject resultJsonObject = new JSONObject(resultContent);
                    // The same text is parsed twice: one copy is the output being rebuilt, the
                    // other is the untouched source for reading arg and iterating keys.
                    JSONObject originJsonObject = new JSONObject(resultContent);
                    String encryptValue = originJsonObject.getString("arg");
                    String decodeContent = EncodeAndDecodeUtils.getInstance().decodeAES(encryptValue, encryptKey);
                    FileLogger.debug(TAG, "encryptValue = " + encryptValue);
                    FileLogger.debug(TAG, "decodeContent = " + decodeContent);
                    // On a failed decryption, arg is replaced by an object holding resultCode 1000
                    // and the other fields are kept, so callers still get JSON rather than null.
                    if (TextUtils.isEmpty(decodeContent)) {
                        FileLogger.debug(TAG, "MQTT通讯解密失败");
                        JSONObject decodeFail = new JSONObject();
                        decodeFail.put("resultCode", 1000);
                        resultJsonObject.put("arg", decodeFail);
                        return resultJsonObject.toString();
                    } else {
                        JSONObject decodeObject = new JSONObject(decodeContent);
                        // Copies each source field into the result, putting the parsed plaintext
                        // object in place of the encrypted arg string.
                        Iterator<String> keys = originJsonObject.keys();
                        while (keys.hasNext()) {
                            String next = keys.next();
                            if (TextUtils.equals("arg", next)) {
                                resultJsonObject.put(next, decodeObject);
                            } else {
                                resultJsonObject.put(next, originJsonObject.get(next));
                            }
                        }
                        resultContent = resultJsonObject.toString();
                    }
                } catch (JSONException e) {
                    // Malformed JSON, a missing arg, or decrypted text that is not a JSON object
                    // all end here and yield null.
                    e.printStackTrace();
                    resultContent = null;
                }
            } else {//整体加密的消息
                // In the whole-payload case, the entire text is the ciphertext and the decoded
                // string is returned directly.
                resultContent = EncodeAndDecodeUtils.getInstance().decodeAES(resultContent, encryptKey);
            }
            FileLogger.debug(TAG, "resultContent = " + resultContent);
        }
        return resultContent;
    }

    public void setKey(String seed) {
        // A null or empty seed leaves any existing key in place.
        if (TextUtils.isEmpty(seed)) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // A fixed prefix is put before the seed before hashing, so the key depends on both.
        stringBuffer.append("RHcbEfk").append(seed);

        encryptKey = deriveKey(stringBuffer.toString());
    }

    public boolean isKeyEmpty() {
        return TextUtils.isEmpty(encryptKey);
    }
}
