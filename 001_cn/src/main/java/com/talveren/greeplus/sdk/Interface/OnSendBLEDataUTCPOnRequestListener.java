/*
 * Send-request callback: onOk gets response JSON text, onFail gets nothing.
 */
package com.talveren.greeplus.sdk.Interface;

public interface OnSendBLEDataUTCPOnRequestListener {
    void onOk(String RespJsonStr);
    void onFail();

}
