/*
 * Callback pair: one method receives a new NetworkStatus, the other takes no arguments.
 */
package com.elvalio.net.networkstatus;

public interface OnNetworkStatusListener {
    public void onNetworkStatusChange(NetworkStatus networkStatus);
    public void onNetworkSwitch();
}
