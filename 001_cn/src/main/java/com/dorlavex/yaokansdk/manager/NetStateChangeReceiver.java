/*
 * Relays Android connectivity broadcasts to a static list of observers. registerReceiver attaches
 * the one shared receiver to a Context for the connectivity action. Each broadcast then reads the
 * active network and calls every registered observer with onNetDisconnected or onNetConnected. The
 * copy-on-write list lets observers be added or removed while a broadcast is being delivered.
 */
package com.dorlavex.yaokansdk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorlavex.yaokansdk.callback.NetStateChangeObserver;
import com.dorlavex.yaokansdk.model.NetworkType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered observers when the phone's network goes down or comes up (and of which kind).
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();
    private static final List<NetStateChangeObserver> OBSERVERS = new CopyOnWriteArrayList<>();

    public static void registerReceiver(Context context) {
        context.registerReceiver(INSTANCE, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void unRegisterReceiver(Context context) {
        context.unregisterReceiver(INSTANCE);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and an observer already in the list are skipped, so each observer is told once per
        // broadcast.
        if (observer != null && !OBSERVERS.contains(observer)) {
            OBSERVERS.add(observer);
        }
    }

    public static void unRegisterObserver(NetStateChangeObserver observer) {
        OBSERVERS.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, or a network that is present but not
        // connected all count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        for (NetStateChangeObserver observer : OBSERVERS) {
            if (info == null || !info.isConnected()) {
                observer.onNetDisconnected();
            } else {
                // Any connected type other than Wi-Fi, such as Ethernet, is reported as MOBILE.
                observer.onNetConnected(info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.WIFI : NetworkType.MOBILE);
            }
        }
    }
}
