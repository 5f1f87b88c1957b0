/*
 * Builds the byte packets sent to a device during configuration. Each build method serialises a
 * JSON body and passes it to buildPacket with one of two 4-byte headers and a command number.
 * Router details and the security block go bare under bindHeader with commands 8 and 2. The SSID
 * and QR-code bind requests are first wrapped by buildRequest in a target/reqInfo envelope and
 * sent under routerHeader with command 1. buildPacket lays out header, commonHeader, total length
 * and command, four bytes each, ahead of the body.
 */
package app.device.config;

import android.text.TextUtils;

import com.dradafen.smart.bean.MqttInfo;
import com.dradafen.smart.manager.device.syconfig.model.QRInfo;

import app.log.Logger2;
import app.text.TextAppender;

import org.json.JSONException;
import org.json.JSONObject;

public class SYConfigPacketBuilder {

    /**
     * 设置路由器信息,8
     */
    public static byte[] buildSetRouterInfo(String ssid, String password) {
        byte[] packet;
        String jsonStr = null;
        try {
            JSONObject bodyObj = new JSONObject();
            bodyObj.put("ssid", ssid);
            bodyObj.put("password", password);

            JSONObject obj = new JSONObject();
            obj.put("routerInfo", bodyObj);
            Logger2.logDebug("SYConfigCmd", "getSetRouterInfoBody() called with: [ssid=" + ssid + "]");
            jsonStr = obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        packet = buildPacket(bindHeader, 8, jsonStr.getBytes());
        return packet;
    }

    /**
     * 指定Ssid绑定设备
     */
    public static byte[] buildSpecificSsidBind(String ssid) {
        //智能Wi-Fi绑定ssid
        byte[] packet;
        JSONObject obj = new JSONObject();
        try {
            obj.put("ssid", ssid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.logInfo("SYConfigCmd", TextAppender.newBuilder("设备信息=").append(obj.toString()).toString());
        String body = buildRequest("specificSsidBind", obj);
        packet = buildPacket(routerHeader, 1, body.getBytes());
        return packet;
    }


    /**
     * 二维码绑定
     */
    public static byte[] buildQrCodeBind(QRInfo qrInfo) {

        byte[] packet;
        JSONObject obj = new JSONObject();
        try {
            obj.put("vendor", qrInfo.getM());
            obj.put("type", qrInfo.getTYPE());
            obj.put("subtype", qrInfo.getSUBTYPE());
            // Thirteen zeros stand in for the serial when getSN is empty or reads "null" in any
            // case, ignoring surrounding spaces; a valid serial is sent untrimmed.
            String sn = "0000000000000";
            if (!TextUtils.isEmpty(qrInfo.getSN()) && !"null".equalsIgnoreCase(qrInfo.getSN().trim())) {
                sn = qrInfo.getSN();
            }
            obj.put("sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.logInfo("SYConfigCmd", TextAppender.newBuilder("设备信息=").append(obj.toString()).toString());
        String body = buildRequest("specificQrCodeBind", obj);
        packet = buildPacket(routerHeader, 1, body.getBytes());
        return packet;
    }

    /**
     * 设置设备信息
     */
    public static byte[] buildSecurityBody(String deviceId, String userId, String password, String timeZone,
                                           MqttInfo mqttInfo) {
        byte[] packet;
        String jsonStr = null;
        try {
            JSONObject securityInfo = new JSONObject();
            securityInfo.put("deviceId", deviceId);
            securityInfo.put("userId", userId);
            securityInfo.put("password", password);

            JSONObject accountObj = new JSONObject();
            accountObj.put("securityInfo", securityInfo);
            JSONObject mqtt = new JSONObject();
            // When mqttInfo is null or fails check, mqtt stays an empty object but is still sent.
            if (mqttInfo != null && mqttInfo.check()) {
                mqtt.put("addr", mqttInfo.getAddr());
                mqtt.put("port", mqttInfo.getPort());
                mqtt.put("username", mqttInfo.getUsername());
                mqtt.put("password", mqttInfo.getPassword());
            } else {
                Logger2.logError("SYConfigCmd", "--------------getSecurityBody-----------------mqttInfo参数异常,不需要更改mqtt信息" + mqttInfo);
            }
            // securityInfo is already inside accountObj; org.json keeps the reference, so these
            // later keys still appear in the output.
            securityInfo.put("mqtt", mqtt);
            securityInfo.put("timezone", timeZone);
            Logger2.logDebug("SYConfigCmd",
                    "getSecurityBody() called with: [deviceId=" + deviceId + "]");
            jsonStr = accountObj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure the body is empty and the packet is just the 16-byte prefix.
            jsonStr = "";
        }

        packet = buildPacket(bindHeader, 2, jsonStr.getBytes());
        return packet;
    }


    public static byte[] routerHeader = {(byte) 0xfe, 0x5a, (byte) 0xa5, (byte) 0xef};
    public static byte[] bindHeader = {(byte) 0xfd, 0x5a, (byte) 0xa5, (byte) 0xdf};
    public static byte[] commonHeader = {0x00, 0x20, 0x00, 0x02};

    static {
        // Unused.
        byte[] versionHeader = {(byte) 0x00, (byte) 0x10, (byte) 0x00, 0x01};
    }

    /**
     * Expects a 4-byte header, since the 16 in len counts four 4-byte fields. The length field is
     * the whole packet size, prefix included: a 10-byte body gives len 26, so bytes 8 to 11 are 00
     * 00 00 1A, and command 8 fills bytes 12 to 15 as 00 00 00 08.
     */
    public static byte[] buildPacket(byte[] header, int cmd, byte[] body) {
        int len = body.length + 16;
        byte[] lenBytes = intToBytes(len);
        byte[] cmdBytes = intToBytes(cmd);

        byte[] bytes = new byte[len];
        int pos = 0;
        System.arraycopy(header, 0, bytes, pos, header.length);
        pos += header.length;
        System.arraycopy(commonHeader, 0, bytes, pos, commonHeader.length);
        pos += commonHeader.length;
        System.arraycopy(lenBytes, 0, bytes, pos, lenBytes.length);
        pos += lenBytes.length;
        System.arraycopy(cmdBytes, 0, bytes, pos, cmdBytes.length);
        pos += cmdBytes.length;
        System.arraycopy(body, 0, bytes, pos, body.length);
        return bytes;
    }

    /**
     * Big-endian, high byte first: 26 becomes {0, 0, 0, 0x1A} and 0x01020304 becomes {1, 2, 3, 4}.
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        b[0] = (byte) (n >> 24 & 0xFF);
        b[1] = (byte) (n >> 16 & 0xFF);
        b[2] = (byte) (n >> 8 & 0xFF);
        b[3] = (byte) (n & 0xFF);

        return b;
    }

    /**
     * Wraps reqInfo under a target name; a null reqInfo is left out, and a JSON error returns an
     * empty string.
     */
    public static String buildRequest(String target, JSONObject reqInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("target", target);
            if (reqInfo != null) {
                jsonObject.put("reqInfo", reqInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }
}
