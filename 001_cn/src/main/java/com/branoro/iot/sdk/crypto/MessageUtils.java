/*
 * Builds the JSON request strings sent to the gateway and reads the messageId back out of MQTT
 * payloads. Each builder takes the envelope from buildRequest, adds its parameters as the arg
 * field through putArgs, and returns the text. If anything throws, the builder logs it and returns
 * an empty JSON object. putArgs encrypts arg with MqttCipher unless told not to, and only the
 * binding-status request does that. MqttManager matches replies to callbacks by the messageId set
 * here.
 */
package com.branoro.iot.sdk.crypto;

import android.text.TextUtils;

import com.branoro.iot.sdk.common.utils.FileLogger;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

public class MessageUtils {
    public static final String TAG = MessageUtils.class.getSimpleName();
    public static String cachedResponse = null;

    /**
     * The id is the current time in milliseconds, so two requests built in the same millisecond
     * get the same id.
     */
    private static String newMessageId() {
        return System.currentTimeMillis() + "";
    }

    public static String buildSystemMainGetRequest() {
        JSONObject request;
        try {
            request = MessageUtils.buildRequest("SystemMainGet");
            JSONObject arg = new JSONObject();
            MessageUtils.putArgs(request, arg);
        } catch (Exception e) {
            FileLogger.error(TAG, e.getMessage());
            request = new JSONObject();
        }
        return request.toString();
    }

    public static String buildGatewayInfoRequest(String houseId) {
        JSONObject request;
        try {
            request = MessageUtils.buildRequest("GetGatewayInfo");
            JSONObject arg = new JSONObject();
            // houseId is left out of arg entirely when it is null or empty.
            if (!TextUtils.isEmpty(houseId)) {
                arg.put("houseId", houseId);
            }
            MessageUtils.putArgs(request, arg);
        } catch (Exception e) {
            FileLogger.error(TAG, e.getMessage());
            request = new JSONObject();
        }
        return request.toString();
    }

    public static String buildSetWanRequest(String currentSsid, String wifiPWD, String mac, int ipMode, String security) {
        JSONObject request;
        try {
            request = MessageUtils.buildRequest("SetWan");
            JSONObject arg = new JSONObject();
            arg.put("ssid", currentSsid);
            arg.put("key", wifiPWD);
            arg.put("mac", mac);
            // ipMode goes out under the channel key.
            arg.put("channel", ipMode);
            arg.put("security", security);
            MessageUtils.putArgs(request, arg);
        } catch (Exception e) {
            FileLogger.error(TAG, e.getMessage());
            request = new JSONObject();
        }
        return request.toString();
    }

    public static String buildSetDhcpRequest() {
        JSONObject request;
        try {
            request = MessageUtils.buildRequest("SetDhcp");
            JSONObject arg = new JSONObject();
            MessageUtils.putArgs(request, arg);
        } catch (Exception e) {
            FileLogger.error(TAG, e.getMessage());
            request = new JSONObject();
        }
        return request.toString();
    }

    public static String buildBindingRequest() {
        JSONObject request;
        try {
            request = MessageUtils.buildRequest("Binding");
            JSONObject arg = new JSONObject();
            MessageUtils.putArgs(request, arg);
        } catch (Exception e) {
            FileLogger.error(TAG, e.getMessage());
            request = new JSONObject();
        }
        return request.toString();
    }

    public static String buildBindingStatusRequest() {
        JSONObject request;
        try {
            request = MessageUtils.buildRequest("GetBindingStatus");
            JSONObject arg = new JSONObject();
            // Passing false sends arg as a plain nested object rather than an encrypted string.
            MessageUtils.putArgs(request, arg, false);
        } catch (Exception e) {
            FileLogger.error(TAG, e.getMessage());
            request = new JSONObject();
        }
        return request.toString();
    }

    /**
     * Decodes the payload with the platform default charset. It returns an empty string when the
     * JSON has no messageId, and null when the payload is not valid JSON.
     */
    public static synchronized String parseMessageId(MqttMessage message) {
        try {
            String jsonMsg = new String(message.getPayload());
            JSONObject payLoad = new JSONObject(jsonMsg);
            return payLoad.optString("messageId");
        } catch (Exception e) {
            FileLogger.error(e.getMessage());
            return null;
        }
    }

    /**
     * Every request carries sendId 6, reveId 1, a fresh time-based messageId, the command name and
     * direction request. putArgs adds the arg field afterwards.
     */
    public static JSONObject buildRequest(String cmd) {
        JSONObject request = new JSONObject();
        try {
            request.put("sendId", "6");
            request.put("reveId", "1");
            request.put("messageId", newMessageId());
            request.put("cmd", cmd);
            request.put("direction", "request");
        } catch (Exception e) {
            FileLogger.error(TAG, e.getMessage());
        }
        return request;
    }

    private static void putArgs(JSONObject request, JSONObject arg) {
        putArgs(request, arg, true);
    }

    /**
     * When isEncrypted is true, arg is serialized and the cipher's output is stored as a string.
     * If encryption throws, the error is only logged and the request goes out with no arg field.
     */
    private static void putArgs(JSONObject request, JSONObject arg, boolean isEncrypted) {
        try {
            if (isEncrypted) {
                String str = arg.toString();
                request.put("arg", MqttCipher.getInstance().encrypt(str));
            } else {
                request.put("arg", arg);
            }
        } catch (Exception e) {
            FileLogger.error(TAG, e.getMessage());
        }
    }
}
