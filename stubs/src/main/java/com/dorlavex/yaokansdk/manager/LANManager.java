package com.dorlavex.yaokansdk.manager;

import android.content.Context;

/**
 * Stand-in for the IR-remote vendor SDK's LAN link to its hubs (UDP on the local network, in a protocol not
 * known here). No hub answers here: it only keeps the macs that smart config reported.
 */
public class LANManager {

    private static volatile LANManager instance;
    private final java.util.Set<String> configured = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static LANManager instanceLANManager() {
        return instance;
    }

    public static synchronized LANManager instanceLANManager(Context context) {
        if (instance == null) {
            instance = new LANManager();
        }
        return instance;
    }

    public void reset() {
        configured.clear();
    }

    public void putSc(String mac) {
        configured.add(mac);
    }
}
