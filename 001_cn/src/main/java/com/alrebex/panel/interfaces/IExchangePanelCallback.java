/*
 * Callback contract for a panel exchange that reports success or an error code with a message.
 */
package com.alrebex.panel.interfaces;

public interface IExchangePanelCallback {

    void onSuccess();

    void onFail(int errorCode,String msg);
}
