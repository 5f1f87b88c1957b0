/*
 * Describes one connected device reported by the native layer, built either from its JSON
 * dictionary or, for demo entries, from an id and two type codes. jsonParse runs the private JSON
 * constructor and keeps the result only when a DID was read. WiFiManager stores these objects and
 * reads DID and HType from them, and each object owns its devList of sub-devices.
 */
package com.ixtero.easylink.localjni;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class WiFiInfo {

	public  String DID = null;
	public  int    RID = 0;
	public  String PLVer = null;
	public  String CInfo = null;
	public  int    HType = 0;
	public  int    HState = 0;
	public  String HCause = null;
	public  String Uri = null;
	public  String FunctionSet = null;
	public  String Barcode = null;
	public ArrayList<DevInfoLocal> devList = new ArrayList<DevInfoLocal>();
	public String ip = null;
	public int ConnPort = 0;

	/**
	 * Demo form: idx 1 and Dtype 152 give DID "demodev1152d" and one sub-device "devdemodev1152d"
	 * with null barcode and state 0.
	 */
	public WiFiInfo(int idx, int HType, int Dtype) {
		this.DID = "demodev" + idx + Dtype + "d";
		this.HType = HType;
		DevInfoLocal dev = new DevInfoLocal("dev" + DID, null, Dtype, 0);
		devList.add(dev);
	}
	public WiFiInfo(String DID, int HType, int Dtype) {
		this.DID = DID;
		this.HType = HType;
		DevInfoLocal dev = new DevInfoLocal("dev" + DID, null, Dtype, 0);
		devList.add(dev);
	}

	/**
	 * With a null jsonStr every field keeps its default, so DID stays null and jsonParse rejects
	 * the object.
	 */
	private WiFiInfo(String jsonStr) {
		if (jsonStr ==null) return;
		
		// A JSONException stops parsing where it occurs; fields and sub-devices read before it are
		// kept, and the object counts as valid only if DID was already set.
		try {
			JSONTokener jsonParser = new JSONTokener(jsonStr);
			JSONObject jsonObject = (JSONObject)jsonParser.nextValue();

			DID = getString(jsonObject, "DID");
			RID = getInt(jsonObject, "RID");
			PLVer = getString(jsonObject, "PLVer");
			CInfo = getString(jsonObject, "CInfo");
			HType = getInt(jsonObject, "HType");
			HState = getInt(jsonObject, "HState");
			HCause = getString(jsonObject, "HCause");
			Uri = getString(jsonObject, "Uri");
			FunctionSet = getString(jsonObject, "FunctionSet");
			Barcode = getString(jsonObject, "Barcode");
			// optJSONArray returns null when devList is absent. In that case ip and ConnPort are
			// still read and no sub-devices are added.
			JSONArray list = jsonObject.optJSONArray("devList");
			ip = getString(jsonObject, "ip");
			ConnPort = getInt(jsonObject, "ConnPort");

			if ((list != null) && (list.length() != 0)) {
				for (int i=0; i< list.length(); i++) {
					JSONObject object = list.getJSONObject(i);
					String devId = getString(object, "devId");
					String Barcode = getString(object, "Barcode");
					int DevType = getInt(object, "DevType");
					int DState = getInt(object, "DState");
					DevInfoLocal dev = new DevInfoLocal(devId, Barcode, DevType, DState);
					devList.add(dev);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static WiFiInfo jsonParse(String jsonStr) {
		WiFiInfo wifi = new WiFiInfo(jsonStr);
		return wifi.isValid() ? wifi : null;
	}

	private boolean isValid() {
		return (DID != null) ? true : false;
	}
	/**
	 * An absent or ill-typed key gives null here and 0 in getInt, so a single missing key never
	 * aborts the outer parse.
	 */
	private static String getString(JSONObject object, String key) {
		String str = null;

		try {
			str = object.getString(key);
		} catch (JSONException e) {

		}

		return str;
	}

	private static int getInt(JSONObject object, String key) {
		int i = 0;

		try {
			i = object.getInt(key);
		} catch (JSONException e) {

		}

		return i;
	}

	@Override
	public String toString() {
		String str = "\n" + "DID: " + DID + "\n" + "HType: " + HType + "\n"
				        + "HState: " + HState + "\n" + "PLVer: " + PLVer +"\n"
				        + "CInfo: " + CInfo + "\n" + "FunctionSet: " + FunctionSet + "\n"
				        + "ip: " + ip + "\n" + "Barcode: " + Barcode;

		for (DevInfoLocal dev:devList) {
			str = str + "\n" + "DevType " + dev.DevType + "\n"
			            + "Barcode " + dev.Barcode + "\n"
					    + "devId " + dev.devId;
		}

		return str;
	}
}
