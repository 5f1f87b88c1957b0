/*
 * Holds one sub-device parsed from a devList element in WiFiInfo, or built by its demo
 * constructors with a null barcode and state 0; toString joins the four fields on one line for
 * logs.
 */
package com.ixtero.easylink.localjni;

public class DevInfoLocal {
	private static final String TAG = "smart-DevInfoLocal";

	public String devId;
	public String Barcode;
	public int DevType;
	public int DState;

	public DevInfoLocal(String devId, String Barcode, int DevType, int DState) {
		this.devId = devId;
		this.Barcode = Barcode;
		this.DevType = DevType;
		this.DState = DState;
	}

	@Override
	public String toString() {
		String str = "devId-" + devId + "," + "Barcode-" + Barcode + "," +
		"DevType: " + DevType + "," + "DState: " + DState;

		return str;
	}
}
