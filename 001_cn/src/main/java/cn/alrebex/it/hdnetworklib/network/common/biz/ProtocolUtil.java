/*
 * Unwraps a JSON envelope that may hold encrypted content, hashes text to an MD5 hex string, and
 * issues request ids from a shared counter.
 */
package cn.alrebex.it.hdnetworklib.network.common.biz;

import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.network.common.model.protocal.DecryptedContent;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.EncryptedContent;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.SaferHeader;
import cn.alrebex.it.hdtoolkits.encrypt.AESCipher;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ProtocolUtil {

    private static final String TAG = ProtocolUtil.class.getSimpleName();

    /**
     * The counter starts at 1, so the first id issued is 2.
     */
    private static volatile int req_id = 1;

    /**
     * 解析安全框架数据
     *
     * @param aesKey        AES解密KEY
     * @param aesIv         AES解密向量
     * @param dataResult    需要解析的数据
     * @return 解析后的数据
     * @throws Exception 解析的过程可能出现的异常
     */
    public static String cutSaferHeader(final String aesKey, final String aesIv, final String dataResult) throws Exception {
        // The text is parsed up to twice: first as SaferHeader only to read the encry flag, then
        // as the content type that flag selects. The lenient readers accept loosely formed JSON.
        Gson gson = new Gson();

        JsonReader jsonReader = new JsonReader(new StringReader(dataResult));
        jsonReader.setLenient(true);
        final SaferHeader saferHeader = gson.fromJson(jsonReader, SaferHeader.class);

        String result = null;
        // With no header or no encry field, the text is treated as unwrapped and returned
        // unchanged.
        if (saferHeader != null && saferHeader.getEncry() != null) {
            final String isEncry = saferHeader.getEncry();
            // Only the exact string false means plain content; any other value goes down the
            // decryption path.
            if (isEncry.equals("false")) {
                JsonReader jsonReader1 = new JsonReader(new StringReader(dataResult));
                jsonReader1.setLenient(true);
                final DecryptedContent decryptedContent = gson.fromJson(jsonReader1, DecryptedContent.class);
                result = decryptedContent.getContent().toString();
            } else if (!TextUtils.isEmpty(aesKey) && !TextUtils.isEmpty(aesIv)) {
                JsonReader jsonReader1 = new JsonReader(new StringReader(dataResult));
                jsonReader1.setLenient(true);
                EncryptedContent encryptedContent = gson.fromJson(jsonReader1, EncryptedContent.class);
                final String encryptedData = encryptedContent.getContent();

                final AESCipher aesCipher = new AESCipher("AES/CBC/NoPadding", "BC", "AES");
                result = aesCipher.decrypt(aesKey, aesIv, encryptedData);
            } else {
                // Encrypted content without both key and iv is not decrypted; the error is logged
                // and null is returned.
                BHLog.e(TAG, "aes key or iv is null");
            }
        } else {
            result = dataResult;
        }

        return result;
    }

    /**
     * 得到一个字符串的MD5值
     *
     * @param input 字符串参数
     * @return 该字符串的MD5值
     */
    public static String stringToMD5(final String input) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            BHLog.e(TAG, "generate string's MD5 exception: " + e.toString());
        }

        // getBytes() uses the platform default charset.
        byte[] inputByteArray = input.getBytes();

        byte[] output = messageDigest.digest(inputByteArray);

        StringBuilder buffer = new StringBuilder(output.length * 2);
        // Each byte is masked to 0..255 and written as two hex digits: 0x0A gives "0a" and -1
        // gives "ff", so the 16-byte digest yields 32 characters.
        for (byte b : output) {
            if (((int) b & 0xff) < 0x10) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString((int) b & 0xff));
        }

        return buffer.toString();
    }

    /**
     * 获取并生成序列id，每调用此方法id将加1
     *
     * @return 序列ID
     */
    public synchronized static int getReq_id() {
        // synchronized makes the increment atomic, so concurrent callers get distinct ids; after
        // Integer.MAX_VALUE the value wraps to Integer.MIN_VALUE.
        return ++req_id;
    }
}
