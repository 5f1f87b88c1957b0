/*
 * Request body for unbinding devices from a home; check signs it into datVc.
 */
package com.talveren.greeplus.sdk.bean;

import com.talveren.greeplus.sdk.util.MD5Util;

import java.util.List;

public class HomeUnBindDeviceBean {
	public APIInfoBean api;
	public String datVc;
	public long uid;
	public long homeId;
	public String token;
	public List<String> macs;

	/**
	 * Call after every field is set; macs must not be null and are appended in list order, so
	 * reordering changes datVc. Example: key k, token t, uid 5, homeId 9, macs [a, b] hash
	 * "k_t_5_9_a_b".
	 */
	public void check(String datKey) {
		StringBuffer sb = new StringBuffer();
		sb.append(datKey + "_" + token + "_" + uid + "_" + homeId);
		for (String mac : macs) {
			sb.append("_" + mac);
		}
		datVc = MD5Util.MD5(sb.toString());

	}

}
