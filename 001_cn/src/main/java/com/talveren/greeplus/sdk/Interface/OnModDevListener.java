/*
 * Device-modification result callback: success reports the MAC; failure carries no detail.
 */
package com.talveren.greeplus.sdk.Interface;

public interface OnModDevListener {
    void onSuccess(String mac);
    void onFail();


}
