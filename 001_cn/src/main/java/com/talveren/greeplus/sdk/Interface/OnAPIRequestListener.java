/*
 * API request callback: onOk gets the response JSON text; onFail gets nothing.
 */
package com.talveren.greeplus.sdk.Interface;

public interface OnAPIRequestListener {
	void onOk(String RespJsonStr);
	void onFail();


}
