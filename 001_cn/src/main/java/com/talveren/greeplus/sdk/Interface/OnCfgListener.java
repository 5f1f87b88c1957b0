/*
 * Configuration result callback: success reports a MAC, failure carries no detail.
 */
package com.talveren.greeplus.sdk.Interface;

public interface OnCfgListener {
	void onSuccess(String mac);
	void onFail();


}
