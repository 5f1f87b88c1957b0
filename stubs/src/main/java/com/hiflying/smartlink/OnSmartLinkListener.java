/* Stand-in for the listener of the Hi-Flying SmartLink Wi-Fi provisioning SDK (com.hiflying), a
 * vendor SDK not on any registry. */
package com.hiflying.smartlink;

public interface OnSmartLinkListener {

    void onLinked(SmartLinkedModule module);

    void onCompleted();

    void onTimeOut();
}
