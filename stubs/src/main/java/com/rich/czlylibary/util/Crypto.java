/* Stand-in for the Migu music content SDK (com.rich.czlylibary), which no registry serves: the cipher of its
 * request and answer bodies. The vendor's algorithm is its own; this one is AES (ECB, PKCS5) under
 * the first 16 bytes of the key text's SHA-256, Base64 on the wire, so what it encrypts it can
 * decrypt. An empty key is refused. */
package com.rich.czlylibary.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final SecretKeySpec key;

    public Crypto(String key) throws Exception {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("empty key");
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
        this.key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
    }

    public String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), UTF8);
    }
}
