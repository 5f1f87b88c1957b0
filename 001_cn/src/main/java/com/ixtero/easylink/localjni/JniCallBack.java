package com.ixtero.easylink.localjni;

import android.util.Log;

/**
 * Bridges native callbacks to WiFiManager. WiFiManager.start passes a new instance to
 * HiConnect.start.
 */
public class JniCallBack implements JniCbInterface {
	private static final String TAG = "Hi-App-JniCallBack";

	public JniCallBack() {
	}

	/**
	 * 功能：查询设备回调
	 * 
	 * @param did 设备连接id
	 * @param act 1 设备扫描(上线),2 设备删除(下线)
	 * @param jsonStr Json格式字典(参数如下):
     *   key              value_type    value            Remark
     *   DID              String        86102900b0050010000000054d101a7b
     *   RID              Number        256
     *   PLVer            String        1.0.0
     *   CInfo            String        ip address
     *   HType            Number        0x10
     *   HState           Number        1
     *   conn_cause       String        NA
     *   Uri              String        NA
     *   Barcode          String        ss6600000100
     *   ip               String        ip address
     *   ConnPort         Number        5518
     *   devNum           Number        1
     *   devList          json array 
     *   devId            json string   86102900b0050010000000054d101a7b
     *   DevType          json Number   0xf1
     *   DState           json Number   1
	 * 
	 * @return   none
	 */
	@Override
	public void devCb(String did, int act, String jsonStr) {
		Log.e(TAG, "devCb-" + did + "," + act  + "," + jsonStr);

		// For act 2, wifi stays null and update reports the entry it already holds.
		WiFiInfo wifi = null;
		// act 2: device offline, no json payload
		if (act != 2) {
			wifi = WiFiInfo.jsonParse(jsonStr);
			// JSON without a DID yields null. The event is then dropped and the device list is
			// left unchanged.
			if (wifi == null)
				return;
		}
		
		// act is passed through unchanged. update rewrites every value other than 2 to 0 (new DID)
		// or 1 (known DID).
		WiFiManager.update(did, act, wifi);
	}

	/**
	 * 功能：返回控制命令结果
	 * 
	 * @param iSequence 回调序列
	 * @param errCode 错误码
	 * @param did 数据
	 * 
	 * @return   none
	 */
	@Override
	public void resultCb(int iSequence, int errCode, String did) {
		// Results are only logged. The sequence is not matched to any request here.
		Log.e(TAG, "resultCb-" + iSequence + "," + errCode + "," + did);
	}

	/**
	 * 功能：获取设备状态数据
	 * 
	 * @param wifiId 设备连接id
	 * @param data 数据
	 * 
	 * @return   none
	 */
	@Override
	public void statusCb(int cmdVer, int statusVer, String wifiId, String deviceId, String data) {
		Log.e(TAG, "statusCb-" + cmdVer + "," + statusVer + "," + wifiId + ","
				+ deviceId + "," + data);
		// Status without a connection id or payload is dropped. deviceId may still be null.
		if ((wifiId != null) && (data != null)) {
			// Uses the string constructor with type 0, so the state array stays null.
			DevStateRaw rawData = new DevStateRaw(cmdVer, statusVer, wifiId, deviceId, data, 0);
			WiFiManager.statusCb(rawData);
		}
	}

	/**
	 * 功能：获取设备基础数据
	 * 
	 * @param iSequence 回调序列
	 * @param did 设备地址
	 * @param hubId 设备id
	 * @param data 数据
	 * 
	 * @return   none
	 */
	@Override
	public void dataCb(int iSequence, String did, String hubId, String data) {
		// Data results are only logged and not forwarded.
		Log.e(TAG, "dataCb-" + iSequence + "," + did + "," + hubId + "," + data);
	}
}
