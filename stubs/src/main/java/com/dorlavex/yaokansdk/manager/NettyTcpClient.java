package com.dorlavex.yaokansdk.manager;

import android.util.Log;

import com.dorlavex.yaokansdk.model.SoftApConfig;

/**
 * Stand-in for the IR-remote vendor SDK's TCP client to a hub's hotspot during SoftAP config (a device
 * protocol not known here). No hub is reachable here: connect only logs that, and the SDK's own timeout
 * reports the failed config.
 */
class NettyTcpClient {

    private final SoftApConfig config;

    NettyTcpClient(SoftApConfig config) {
        this.config = config;
    }

    void connect() {
        Log.w("NettyTcpClient", "no hub reachable for " + config.getSsid());
    }

    void disconnect() {
    }
}
