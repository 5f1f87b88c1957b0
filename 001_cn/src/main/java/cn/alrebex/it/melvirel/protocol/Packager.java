/*
 * Builds and unwraps the JSON text frames exchanged with the remote side, in up to three layers.
 * The first is a service request carrying req_id, timestamp, method and params. The second is an
 * optional mdp_msg wrapper that embeds a request as the content of a message addressed to a target
 * id. The outermost is an envelope with the phone uuid whose content is either raw JSON or an
 * AES-encrypted string. Callers such as CloudRemote nest the builders in that order, and unpack
 * strips the outer envelope from replies. Inner payloads are spliced in as raw text rather than
 * re-serialized, so each one must already be valid JSON.
 */
package cn.alrebex.it.melvirel.protocol;

import android.text.TextUtils;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.DecryptedContent;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.EncryptedContent;
import cn.alrebex.it.hdnetworklib.network.common.model.protocal.SaferHeader;
import cn.alrebex.it.hdtoolkits.encrypt.AESCipher;
import cn.alrebex.it.hdtoolkits.telephony.PhoneUtils;
import cn.alrebex.it.logger.BHLog;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;

/**
 * 报文封包类
 */
public class Packager {

    private final static String TAG = Packager.class.getSimpleName();

    /**
     * 中控服务包
     */
    public static class ServicePacket {
        /**
         * 封装中控服务包数据
         *
         * @param reqId     请求ID
         * @param method    服务方法名
         * @param paramsStr 服务参数
         */
        public static String packet(int reqId, String method, String nodeId, String paramsStr) {

            // A zero request id or an empty method yields null, as does any exception while
            // building.
            if (reqId == 0 || TextUtils.isEmpty(method)) {
                return null;
            }
            long timestamp;
            String packet = null;
            try {
                JsonObject root = new JsonObject();
                root.addProperty("req_id", reqId);
                // The timestamp is whole seconds since the epoch, not milliseconds.
                timestamp = System.currentTimeMillis() / 1000;
                root.addProperty("timestamp", timestamp);
                root.addProperty("method", method);

                // nodeid is added only when given, so otherwise the field is absent rather than
                // empty.
                if (!TextUtils.isEmpty(nodeId)) {
                    root.addProperty("nodeid", nodeId);
                }

                String params = paramsStr;

                // Missing params become an empty object so the spliced output is still valid JSON.
                if (TextUtils.isEmpty(params)) {
                    params = "{}";
                }
                // The params text is spliced in raw: the serialized root's closing brace is cut
                // off, then ,"params":<params>} is appended, which keeps the caller's JSON as
                // written instead of escaping it as a string. Example: reqId 5, method "m", no
                // node, params null gives {"req_id":5,"timestamp":T,"method":"m","params":{}}.
                StringBuffer sb = new StringBuffer(root.toString());
                sb.setLength(sb.length() - 1);
                sb.append(",\"params\":").append(params).append("}");
                packet = sb.toString();

            } catch (Exception e) {
                BHLog.e(TAG, "ServicePacket packet exception: " + e.toString());
            }

            return packet;
        }

    }

    public static class Method {

    }

    /**
     * MDP包
     */
    public static class MDPPacket {
        /**
         * 封装MDP包数据
         *
         * @param paramsStr 服务参数
         * @param deviceId  目标ID
         */
        public static String packet(String paramsStr, long deviceId) {

            String packet = null;
            Gson gson = new Gson();
            // An empty request text or a zero target id yields null.
            if (TextUtils.isEmpty(paramsStr) || deviceId == 0) {
                return null;
            }

            try {
                JsonParser jsonParser = new JsonParser();

                JsonObject root = new JsonObject();
                // 请求方法
                root.addProperty("method", "mdp_msg");
                long timestamp = System.currentTimeMillis() / 1000;
                root.addProperty("timestamp", timestamp);
                // The wrapper's req_id is copied from the wrapped request, so both layers carry
                // the same id and a reply can be matched on it.
                int reqId = GsonUtil.getIntProp("req_id", paramsStr);
                root.addProperty("req_id", reqId);

                JsonObject params = new JsonObject();

                // msg_type P2R is the only difference from packetMusicControl, which writes P2D.
                params.addProperty("msg_type", "P2R");
                // 设备ID
                params.addProperty("target_id", deviceId);
                // 内容
                params.addProperty("content", -19881123);

                JsonElement paramsElement = jsonParser.parse(gson.toJson(params));
                root.add("params", paramsElement);

                String allContent = gson.toJson(root);
                // Replacing the marker with paramsStr in the final text makes the inner request a
                // nested JSON object rather than a quoted string, e.g. "content":<marker> becomes
                // "content":{"req_id":5,...}. String.replace substitutes every occurrence of the
                // marker text.
                packet = allContent.replace("-19881123", paramsStr);

            } catch (Exception e) {
                BHLog.e(TAG, "MDPPacket packet exception: " + e.toString());
            }

            return packet;
        }

        /**
         * Same build as packet but with msg_type P2D; CloudRemote uses it for music control sent
         * to a device id instead of the router id.
         */
        public static String packetMusicControl(String paramsStr, long deviceId) {

            String packet = null;
            Gson gson = new Gson();
            if (TextUtils.isEmpty(paramsStr) || deviceId == 0) {
                return null;
            }

            try {
                JsonParser jsonParser = new JsonParser();

                JsonObject root = new JsonObject();
                // 请求方法
                root.addProperty("method", "mdp_msg");
                long timestamp = System.currentTimeMillis() / 1000;
                root.addProperty("timestamp", timestamp);
                int reqId = GsonUtil.getIntProp("req_id", paramsStr);
                root.addProperty("req_id", reqId);

                JsonObject params = new JsonObject();

                params.addProperty("msg_type", "P2D");
                // 设备ID
                params.addProperty("target_id", deviceId);
                // 内容
                params.addProperty("content", -19881123);

                JsonElement paramsElement = jsonParser.parse(gson.toJson(params));
                root.add("params", paramsElement);

                String allContent = gson.toJson(root);
                packet = allContent.replace("-19881123", paramsStr);

            } catch (Exception e) {
                BHLog.e(TAG, "MDPPacket packet exception: " + e.toString());
            }

            return packet;
        }
    }

    /**
     * 安全报文包（加密）
     */
    public static class SecurePacket {

        /**
         * 封装安全报文包数据
         *
         * @param data 报文包数据
         * @return 返回安全报文包
         */
        public static String packet(String data) {

            String packet = null;
            // Empty data yields null. Otherwise the envelope holds the phone uuid, encry as the
            // string "false", and data inserted unquoted as content, so data must itself be JSON.
            if (TextUtils.isEmpty(data)) {
                return null;
            }

            StringBuffer sb = new StringBuffer("{\"uuid\":\"" + PhoneUtils.getUUID() + "\", ");
            sb.append("\"encry\":\"false\",");
            sb.append("\"content\":").append(data).append("}");
            packet = sb.toString();
            return packet;
        }

        /**
         * 封装安全报文包数据
         *
         * @param aesKey 加密密钥
         * @param aesIv  加密偏移量（初始化向量）
         * @param data   报文包数据
         * @return 返回安全报文包
         */
        public static String packet(String aesKey, String aesIv, String data) {

            String packet = null;
            AESCipher aesCipher = null;
            String encrypedStr;
            try {

                // Empty data returns null from inside the try; any encryption failure is logged
                // and also returns null.
                if (TextUtils.isEmpty(data)) {
                    return null;
                }
                // AES in CBC mode with PKCS7 padding through the BC provider; unpack must be given
                // matching settings to reverse it.
                aesCipher = new AESCipher("AES/CBC/PKCS7Padding", "BC", "AES");
                encrypedStr = aesCipher.encrypt(aesKey, aesIv, data);

            } catch (Exception e) {
                e.printStackTrace();
                BHLog.e(TAG, "add safe header , AES encrypt exception: " + e.toString());
                return null;
            }

            // Unlike the plain overload, content is a quoted string holding the cipher text and
            // encry is "true".
            StringBuffer sb = new StringBuffer("{\"uuid\":\"" + PhoneUtils.getUUID() + "\", ");
            sb.append("\"encry\":\"true\",");
            sb.append("\"content\":\"").append(encrypedStr).append("\"}");
            packet = sb.toString();

            return packet;
        }

        /**
         * 解包
         *
         * @param transformation 指定密码算法（编码格式／加密方式／填充方式）
         * @param provider       密码提供者
         * @param algorithm      密码算法
         * @param aesKey         加密密钥
         * @param aesIv          加密偏移量（初始化向量）
         * @param packet         安全报文包
         * @return 返回解包数据
         */
        public static String unpack(String transformation, String provider, String algorithm, String aesKey, String aesIv, String packet) {

            // The result starts as the input, so a frame with no encry field passes through
            // unchanged.
            String responseStr = packet;

            Gson gson = new Gson();

            // Lenient parsing tolerates input that is not strict JSON; the header's encry value
            // alone chooses the branch.
            JsonReader jsonReader = new JsonReader(new StringReader(packet));
            jsonReader.setLenient(true);
            SaferHeader sh = gson.fromJson(jsonReader, SaferHeader.class);

            // 是否含有加密字段
            if (sh != null && sh.getEncry() != null) {

                String encry = sh.getEncry();

                // 未加密（服务器端返回的错误消息未加密）
                if (encry.equals("false")) {

                    // A fresh reader is needed because the first one was consumed; for "false" the
                    // content value is returned through its toString.
                    jsonReader = new JsonReader(new StringReader(packet));
                    jsonReader.setLenient(true);
                    DecryptedContent dc = gson.fromJson(jsonReader, DecryptedContent.class);
                    responseStr = dc.getContent().toString();

                } else {

                    // Any encry value other than "false" is treated as encrypted, and without both
                    // a key and an iv the result is null.
                    if (TextUtils.isEmpty(aesKey) || TextUtils.isEmpty(aesIv)) {
                        BHLog.e(TAG, "aes key or iv is null");
                        return null;
                    }

                    jsonReader = new JsonReader(new StringReader(packet));
                    jsonReader.setLenient(true);
                    EncryptedContent ec = gson.fromJson(jsonReader, EncryptedContent.class);

                    String encryedJson = ec.getContent();
                    // Decryption uses the caller's transformation, provider and algorithm, which
                    // must match those used to encrypt the content.
                    AESCipher aesCipher = new AESCipher(transformation, provider, algorithm);
                    responseStr = aesCipher.decrypt(aesKey, aesIv, encryedJson);
                }

                BHLog.i(TAG, "cut safe header result: " + responseStr);
            }

            return responseStr;
        }
    }
}
