/*
 * Encrypts a nonce for the QQ Music OpenID exchange and decrypts the reply, using RSA keys read as
 * Base64 from system properties. Both public methods parse their key on every call. They run RSA
 * with PKCS#1 padding through doFinalInBlocks, so input longer than one RSA block is processed
 * chunk by chunk. Any parse, key or cipher failure is logged and turned into null.
 */
package cn.alrebex.it.audiodevice.qqmusic.openid;

import android.util.Base64;

import cn.alrebex.it.logger.BHLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * QQ音乐OpenID授权的加解密：发给QQ音乐的随机串用QQ音乐的RSA公钥加密，QQ音乐的回复用本应用的RSA私钥解密。
 * 两把钥匙是接入方的凭据，来自设置 iot.qqmusic.public_key 与 iot.qqmusic.app_private_key（Base64）；
 * 未设置时加密与解密都返回null，授权不成立。
 */
public class OpenIDHelper {
    private static final String TAG = OpenIDHelper.class.getSimpleName();
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * @param nonce 本次授权的随机串，QQ音乐在回复中原样带回
     * @return 加密后的Base64串；没有公钥或加密失败时为null
     */
    public static String getEncryptString(String nonce) {
        String key = System.getProperty("iot.qqmusic.public_key");
        if (key == null || nonce == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject();
            // The nonce is wrapped in a JSON object such as {"nonce":"abc"}, and that JSON text is
            // what gets encrypted.
            json.put("nonce", nonce);
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] encrypted = doFinalInBlocks(cipher, json.toString().getBytes(UTF8), blockSize(publicKey, true));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (JSONException | java.security.GeneralSecurityException | IllegalArgumentException e) {
            BHLog.e(TAG, "getEncryptString failed: " + e);
            return null;
        }
    }

    /**
     * @param encryptString QQ音乐回复的加密串（Base64）
     * @return 解密后的JSON文本；没有私钥或解密失败时为null
     */
    public static String decryptQQMEncryptString(String encryptString) {
        String key = System.getProperty("iot.qqmusic.app_private_key");
        if (key == null || encryptString == null) {
            return null;
        }
        try {
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.NO_WRAP)));
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // Ciphertext is cut into whole modulus-size blocks, matching the encrypt side, which
            // emits one full block per chunk.
            byte[] decrypted = doFinalInBlocks(cipher, Base64.decode(encryptString, Base64.NO_WRAP), blockSize(privateKey, false));
            return new String(decrypted, UTF8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            BHLog.e(TAG, "decryptQQMEncryptString failed: " + e);
            return null;
        }
    }

    /**
     * RSA每块能加密的字节数（PKCS1填充占11字节），解密时为整块
     */
    private static int blockSize(java.security.Key key, boolean encrypt) {
        // Example: a 2048-bit modulus gives 256 bytes. Encryption takes up to 245 bytes per block
        // because PKCS#1 padding needs 11, while decryption reads whole 256-byte blocks.
        int bytes = ((java.security.interfaces.RSAKey) key).getModulus().bitLength() / 8;
        return encrypt ? bytes - 11 : bytes;
    }

    private static byte[] doFinalInBlocks(Cipher cipher, byte[] data, int block) throws java.security.GeneralSecurityException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each chunk goes through a separate doFinal, and the outputs are joined. 300 bytes of
        // JSON under a 2048-bit key become two blocks, 245 and 55 bytes in, and 512 bytes out.
        // Empty data yields an empty array.
        for (int offset = 0; offset < data.length; offset += block) {
            byte[] part = cipher.doFinal(data, offset, Math.min(block, data.length - offset));
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
