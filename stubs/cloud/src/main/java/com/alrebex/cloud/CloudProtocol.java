package com.alrebex.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's cloud: the wire format of its TCP side, as the app's melvirel and
 * hdnetworklib code write and read it.
 *
 * <p>Framing (all three TCP ports): UTF-8 text, one message per line ending in "\n". The client
 * sends "1" as a heartbeat; the server answers "2". The client drops frames shorter than 40
 * characters, so every server frame other than "2" is longer.
 *
 * <p>Security server ({@code secPort}): the client sends one line, the Base64 (no line breaks)
 * of the RSA encryption of {@code {"method":"create_security_channel","timestamp":T,"req_id":N,
 * "params":{"uuid":U,"key":K}}} with the stand-in's public key ({@link CloudServer#publicKey()},
 * Base64 X.509 as the app's Config holds keys). Chosen RSA format: RSA/ECB/PKCS1Padding, the
 * UTF-8 plaintext cut into blocks of (key bytes - 11), the cipher blocks concatenated, then
 * Base64. The server keeps K (the 32-character AES key) under U and answers in plain JSON
 * {@code {"req_id":N,"method":"create_security_channel","code":0,"msg":"success","result":{}}}
 * (code -8003 when the line cannot be decrypted or lacks uuid/key).
 *
 * <p>LB server ({@code lbPort}): the client sends plain JSON {@code {"method":"lb",...,"req_id":N,
 * "params":{}}}; the answer is plain JSON {@code {"req_id":N,"method":"lb","code":0,"msg":
 * "success","result":{"ip":"127.0.0.1","port":P}}} where P is the stand-in's cloud port.
 *
 * <p>Cloud server (port P): every client line is a secure packet {@code {"uuid":U, "encry":"true",
 * "content":"B64"}} (or {@code "encry":"false","content":{...}} with the JSON inline). B64 is
 * AES/CBC of the UTF-8 JSON with key K (from the security channel for U) and the fixed IV
 * "1234567890123456" (CloudRemote.AES_IV). The decrypted JSON is either a service packet
 * {@code {"req_id":N,"timestamp":T,"method":M,"nodeid":X?,"params":{...}}} or an MDP packet
 * {@code {"method":"mdp_msg","timestamp":T,"req_id":N,"params":{"msg_type":"P2R"|"P2D",
 * "target_id":ID,"content":{service packet}}}}, whose content is handled as if it had come
 * directly (the stand-in answers for the router and devices from its own state).
 *
 * <p>Replies to a service packet: {@code {"uuid":U,"encry":"true","content":"B64"}} where B64 is
 * the AES/CBC encryption (same key and IV) of {@code {"req_id":N,"method":M,"code":C,"msg":S,
 * "session_id":SID,"result":{...}}}. "result" is present when C is 0 (an object, or an array
 * where the app's response type is a list). The app encrypts with PKCS7 but decrypts with
 * NoPadding, so the server pads the JSON with spaces to a length of 6 mod 16 bytes before a
 * PKCS7 encryption: the ten 0x0A padding bytes are JSON whitespace, and either a NoPadding or a
 * PKCS7 decryption gives valid JSON. A reply to an MDP packet is the same reply wrapped as
 * {@code {"method":"mdp_msg","timestamp":T,"req_id":N,"params":{"msg_type":"R2P","target_id":
 * userId,"content":{reply}}}} (the content keeps "method", which the app requires). A packet
 * from an unknown uuid gets {@code {"uuid":U,"encry":"false","content":{"code":-81004,...}}}.
 *
 * <p>Pushes: {@code {"method":"mdp_msg","timestamp":T,"req_id":0,"params":{"msg_type":"R2P",
 * "target_id":userId,"content":{"method":PUSH,"req_id":0,"timestamp":T, ...}}}}, encrypted like a
 * reply. What a push carries beside "method" follows the app's listener for it: device pushes
 * (dm_add_device, dm_del_device, dm_update_device, dr_report_dev_status) carry the device in
 * "result"; syn_room_info and syn_device_info carry "params"; family and member pushes
 * (syn_update_family, syn_add_member, syn_del_member, syn_member_exit, syn_delete_family,
 * syn_transfer_owner) carry family_id, user_id and operater_id at the top of the content and
 * again in "params".
 */
final class CloudProtocol {

    static final String AES_IV = "1234567890123456";
    static final String HEARTBEAT_REQUEST = "1";
    static final String HEARTBEAT_REPLY = "2";

    private CloudProtocol() {
    }

    static JsonObject parse(String json) {
        JsonElement e = JsonParser.parseString(json.trim());
        return e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Decrypts the Base64 RSA blocks of the security-channel request. */
    static String rsaDecrypt(PrivateKey key, int keyBytes, String base64) throws Exception {
        byte[] all = Base64.getMimeDecoder().decode(base64.trim());
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < all.length; i += keyBytes) {
            cipher.init(Cipher.DECRYPT_MODE, key);
            out.write(cipher.doFinal(Arrays.copyOfRange(all, i, Math.min(all.length, i + keyBytes))));
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    /** Encrypts as the app's client can read it back (see the class comment). */
    static String aesEncrypt(String key, String json) throws Exception {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        int spaces = Math.floorMod(6 - data.length, 16);
        byte[] padded = Arrays.copyOf(data, data.length + spaces);
        Arrays.fill(padded, data.length, padded.length, (byte) ' ');
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        return Base64.getEncoder().encodeToString(cipher.doFinal(padded));
    }

    /** Decrypts what the app sent (PKCS7 padded). */
    static String aesDecrypt(String key, String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static String securePacket(String uuid, String key, JsonObject body) throws Exception {
        JsonObject p = new JsonObject();
        p.addProperty("uuid", uuid);
        p.addProperty("encry", "true");
        p.addProperty("content", aesEncrypt(key, body.toString()));
        return p.toString();
    }

    static String plainPacket(String uuid, JsonObject body) {
        JsonObject p = new JsonObject();
        p.addProperty("uuid", uuid);
        p.addProperty("encry", "false");
        p.add("content", body);
        return p.toString();
    }

    static JsonObject reply(int reqId, String method, int code, String msg, JsonElement result) {
        JsonObject r = new JsonObject();
        r.addProperty("req_id", reqId);
        r.addProperty("method", method);
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        if (result != null) {
            r.add("result", result);
        }
        return r;
    }

    static JsonObject mdp(int reqId, String msgType, long targetId, JsonObject content) {
        JsonObject params = new JsonObject();
        params.addProperty("msg_type", msgType);
        params.addProperty("target_id", targetId);
        params.add("content", content);
        JsonObject root = new JsonObject();
        root.addProperty("method", "mdp_msg");
        root.addProperty("timestamp", System.currentTimeMillis() / 1000);
        root.addProperty("req_id", reqId);
        root.add("params", params);
        return root;
    }
}
