/*
 * Logs each Wi-Fi state change and connectivity change that the system broadcasts, from the first
 * startMonitor call onward, through one receiver registered on the application context.
 */
package com.branoro.iot.sdk.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import com.branoro.iot.sdk.common.utils.FileLogger;

/**
 * Logs the system's network events (Wi-Fi state and connectivity) while config runs, once started.
 */
public final class SystemActionMonitor {

    private static SystemActionMonitor instance;

    private final Context context;
    private boolean started;

    private SystemActionMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context builds the single instance and later contexts are ignored. Only
     * the application context is kept, so the static instance holds no activity.
     */
    public static synchronized SystemActionMonitor getInstance(Context context) {
        if (instance == null) {
            instance = new SystemActionMonitor(context);
        }
        return instance;
    }

    public synchronized void startMonitor() {
        // Stops a second receiver from being registered, which would log each event twice.
        if (started) {
            return;
        }
        started = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                FileLogger.info("SystemActionMonitor", "system action: " + intent.getAction());
            }
        }, filter);
    }
}
