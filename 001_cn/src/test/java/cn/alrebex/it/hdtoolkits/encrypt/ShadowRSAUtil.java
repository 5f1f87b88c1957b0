package cn.alrebex.it.hdtoolkits.encrypt;

import android.util.Base64;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;

/**
 * Stand-in for the native library "iot_encrypt" behind RSAUtil, which cannot load on a JVM:
 * encrypts with the Base64 X.509 public key, RSA/ECB/PKCS1Padding over the UTF-8 text cut into
 * blocks of (key bytes - 11), the cipher blocks joined and given as Base64 without line breaks.
 * Used with {@code @Config(shadows = ShadowRSAUtil.class, instrumentedPackages =
 * "cn.alrebex.it.hdtoolkits.encrypt.RSAUtil")}.
 */
@Implements(RSAUtil.class)
public class ShadowRSAUtil {

    /** Skips System.loadLibrary: the library is this shadow. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String native_rsa_encrypt(String pemKey, String data) throws Exception {
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(pemKey, Base64.DEFAULT)));
        int block = (key.getModulus().bitLength() + 7) / 8 - 11;
        byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < plain.length; i += block) {
            cipher.init(Cipher.ENCRYPT_MODE, key);
            out.write(cipher.doFinal(Arrays.copyOfRange(plain, i, Math.min(plain.length, i + block))));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
