/*
 * Builds device descriptions for stream playback from two sources. PlayTokenToObject decrypts a
 * play token into a fixed-size buffer and maps the resulting JSON, including its nested streamInfo
 * object, onto a device. It returns null if any required field is missing or malformed.
 * getDeviceStatus queries the device-info API and copies login, port, platform and encryption
 * fields onto a device. It records any failure in the static error code instead of throwing.
 */
package com.lorreno.opensdk.utils;

import android.util.Log;

import com.lorreno.common.log.Logger;
import com.lorreno.opensdk.api.LCOpenSDK_Api;
import com.lorreno.opensdk.media.Device;
import com.lorreno.opensdk.media.DeviceInfo;

import org.json.JSONObject;

public class LCOpenSDK_DeviceInfo_Util {
	
	/**
	 * Outcome of the latest getDeviceStatus call, reset to "0" at its start. On failure it holds
	 * the API return code, the HTTP status, or "-1000" after an exception.
	 */
	static String mErrorCode; 
	private static final String TAG = "Lcopen_DeviceInfo_Util";
	/**
	 * One minute, 60000 ms, passed as the request timeout.
	 */
	private static final int DMS_TIMEOUT = 1 * 60 * 1000;
	
	/**
	 * 解析Service返回的playToken，返回Device对象
	 */
	public static Device PlayTokenToObject(String playToken, String key,
			String iv) {
		Device deviceinfo = new Device();
		// The one-element array passes the 500000-byte capacity in. Afterwards its first element
		// is read back as the number of bytes to decode.
		byte[] deviceInfo = new byte[500000];
		int[] deviceInfoLength = { 500000 };
		// Lengths are the strings' character counts. A null token, key or iv throws here, outside
		// the try, so the exception reaches the caller instead of producing null.
		LCOpenSDK_Utils.decryptPlayToken(playToken, playToken.length(), key,
				key.length(), iv, iv.length(), deviceInfo, deviceInfoLength);
		try {
			String res = new String(deviceInfo, 0, deviceInfoLength[0], "utf-8");
			JSONObject deviceBody = new JSONObject(res);
			// 解析playToken获取device对象
			if (!deviceBody.has("streamInfo")) {
				deviceinfo = null;
			} else {
				JSONObject streamInfoBody = deviceBody
						.getJSONObject("streamInfo");

				// Each getInt and getString throws JSONException when its key is absent, and the
				// catch turns that into null. streamPort and deviceCatalog are the only fields
				// guarded by has checks.
				deviceinfo.setPlatForm(deviceBody.getInt("platForm"));
				// 设备登陆用户名
				deviceinfo.setDevLoginName(deviceBody.getString("devLoginName"));
				// 设备登陆密码
				deviceinfo.setDevLoginPassword(deviceBody
						.getString("devLoginPassword"));
				// 设备能力
				deviceinfo.setAbility(deviceBody.getString("ability"));
				deviceinfo.setEncryptMode(deviceBody.getInt("encryptMode"));
				
				if(deviceBody.has("streamPort")){
					// The port is read as a string and parsed, so a non-numeric value raises
					// NumberFormatException, which is also caught below.
					deviceinfo.setStreamPort(Integer.parseInt(deviceBody.getString("streamPort")));
				}
				if(deviceBody.has("deviceCatalog")){
					deviceinfo.setDeviceCatalog(deviceBody.getString("deviceCatalog"));
				}

				DeviceInfo.ResponseData.StreamInfo streamInfo = new DeviceInfo.ResponseData.StreamInfo();
				// assistStream is always set to "true" rather than read from the token.
				streamInfo.assistStream = "true";
				streamInfo.videoLimit = streamInfoBody.getInt("videoLimit");
				streamInfo.deviceType = streamInfoBody.getString("deviceType");
				streamInfo.skipAuth = streamInfoBody.getString("skipAuth");
				streamInfo.rtspToken = streamInfoBody.getString("rtspToken");
				streamInfo.timeLimit = streamInfoBody.getBoolean("timeLimit");
				streamInfo.requestType = streamInfoBody
						.getString("requestType");
				streamInfo.encrypt = streamInfoBody.getString("encrypt");
				streamInfo.type = streamInfoBody.getString("type");
				streamInfo.endTime = streamInfoBody.getString("endTime");
				streamInfo.owner = streamInfoBody.getString("owner");
				streamInfo.duration = streamInfoBody.getString("duration");
				streamInfo.windowNum = streamInfoBody.getString("windowNum");
				streamInfo.recordId = streamInfoBody.getString("recordId");
				streamInfo.startTime = streamInfoBody.getString("startTime");
				streamInfo.ownerType = streamInfoBody.getString("ownerType");
				// channelId arrives as an integer and is stored as its decimal string, e.g. 3
				// becomes "3".
				streamInfo.channelId = String.valueOf(streamInfoBody.getInt("channelId"));
				streamInfo.streamId = streamInfoBody.getString("streamId");
				streamInfo.streamEntryAddr = streamInfoBody.getString("streamEntryAddr");
				streamInfo.project = streamInfoBody.getString("project");

				deviceinfo.setStreamInfo(streamInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			deviceinfo = null;
			Log.e(TAG, "JSONException: " + Log.getStackTraceString(e));
			return null;
		}
		return deviceinfo;
	}
	
	public static Device getDeviceStatus(String token, String deviceId) {
		mErrorCode = "0";
		// A device object is returned in every case, even on failure. Callers must check
		// mErrorCode to tell a filled result from an empty one.
		Device device = new Device();
        DeviceInfo param = new DeviceInfo();
        param.data.token=token;
        param.data.deviceId = deviceId;
        try {
            DeviceInfo.Response ret = (DeviceInfo.Response) LCOpenSDK_Api.request(param, DMS_TIMEOUT);
            // Fields are copied only when both the HTTP status is 200 and the API return code is
            // "0".
            if(ret.getCode() == 200){
                if(ret.getApiRetCode().equals("0")){
                	if(ret.data != null){
                		// Encryption is flagged only when the ability string contains HSEncrypt;
                		// otherwise the device's encrypt flag keeps its default.
                		if(ret.data.ability.contains("HSEncrypt")){
                			device.setEncrypt(true);
                		}
                	}
                	device.setEncryptMode(ret.data.encryptMode);
                	device.setPlatForm(ret.data.platForm);
                	device.setDevLoginName(ret.data.devLoginName);
                	device.setDevLoginPassword(ret.data.devLoginPassword);
                	device.setRtspPort(ret.data.rtspPort);
                	device.setHttpPort(ret.data.httpPort);
                	device.setPort(ret.data.port);
                	device.setAbility(ret.data.ability);
                    Logger.d(TAG, "(DeviceEncrypt)Request True, Encrypt ：" + device.isEncrypt() + ", Mode : " + ret.data.encryptMode);
                }else {
                    Logger.w(TAG,"(DeviceEncrypt)Business Code : "+ret.getApiRetCode()+", Msg ："+ret.getApiRetMsg()+", ！NO_Encrypt！");
                    // A business failure stores the API return code exactly as returned.
                    mErrorCode = ret.getApiRetCode();
                }
            }else {
                Logger.e(TAG,"(DeviceEncrypt)HTTP Code : "+ret.getCode()+", Msg ："+ret.getDesc()+", ！NO_Encrypt！");
                // An HTTP failure stores the status as a string, e.g. 404 becomes "404".
                mErrorCode = String.valueOf(ret.getCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, whether from the request, the cast or a field access, is recorded as
            // "-1000".
            mErrorCode = "-1000";
            Logger.e(TAG, " mErrorCode : -1000  getDeviceStatus  Exception  : " + e.toString());
        }
        return device;
	}

}
