/*
 * Holds request credentials; the three-argument constructor also stamps the current millisecond
 * time and MD5-hashes the joined fields into a check code, read back through getR and getVc.
 */
package com.talveren.greeplus.sdk.bean;

import com.talveren.greeplus.sdk.util.MD5Util;

public class APIInfoBean {
	private String appId;
	private String t;
	private long timestamp;
	private String checkCode;
	private String appKey;

	/**
	 * Leaves t and checkCode null and the timestamp 0, so getR and getVc give nothing usable.
	 */
	public APIInfoBean(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public APIInfoBean(String t, String appId, String appKey) {
		this.timestamp = System.currentTimeMillis();
		this.appId = appId;
		this.appKey = appKey;
		this.t = t;
		// Example: appId "a", appKey "k", t "x" and timestamp 1000 hash the text "a_k_x_1000";
		// later setter calls do not recompute it.
		this.checkCode =MD5Util.MD5(this.appId + "_" + this.appKey + "_" + this.t + "_" + this.timestamp);
	}





	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getT() {
		return t;
	}

	public long getR() {
		return timestamp;
	}

	public String getVc() {
		return checkCode;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
}
