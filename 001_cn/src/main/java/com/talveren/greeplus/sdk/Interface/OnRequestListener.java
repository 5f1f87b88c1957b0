/*
 * Request callback with a string result, failure, and separate link-configuration and registration
 * notifications.
 */
package com.talveren.greeplus.sdk.Interface;

public interface OnRequestListener {
    void onOk(String ret);
    void onLinkConfig();
    void onFail();
    void OnRegister();
}
