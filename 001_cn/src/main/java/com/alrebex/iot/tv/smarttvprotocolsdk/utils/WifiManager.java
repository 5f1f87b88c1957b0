/*
 * Process-wide singleton that watches Wi-Fi connectivity broadcasts and forwards connect and
 * disconnect changes to one listener. init() must run first: it keeps the application context and
 * registers the receiver, which release() later unregisters. The receiver acts only on
 * network-state-changed intents, turning DISCONNECTED into onWifiEnable(false) and CONNECTED into
 * onWifiEnable(true). isWifiEnabled() and checkNetworkState() are separate on-demand queries that
 * poll system services instead of relying on broadcasts.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.util.Log;

/**
 * WIFI状态监控
 */
public class WifiManager {
    private static WifiManager sInsance;
    private Context mContext;
    private WifiManager() {

    }

    /**
     * Double-checked creation: the first check avoids locking once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static WifiManager getInstance() {
        if (sInsance == null) {
            synchronized (WifiManager.class) {
                if (sInsance == null) {
                    sInsance = new WifiManager();
                }
            }
        }
        return sInsance;
    }

    /**
     * Stores the application context rather than the caller's, so an Activity passed in is not
     * held by the singleton. Registers for Wi-Fi network-state, Wi-Fi on/off and
     * connectivity-change broadcasts.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        Log.e("DDD", "start() build=" + Build.MANUFACTURER);
        filter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(netReceiver, filter);
    }

    /**
     * Keeps a single listener: a later call replaces the earlier one, and passing null stops
     * delivery.
     */
    public void addWifiListener(WifiListener l) {
        mWifiListener = l;
    }

    /**
     * 检查当前网络状态
     */
    public boolean checkNetworkState(Context context) {
        // Uses the context passed in, not the stored one, so it works before init(). It returns
        // true as soon as any network of any type reports CONNECTED, and false if the service or
        // the network list is unavailable.
        boolean netstate = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        netstate = true;
                        break;
                    }
                }
            }
        }
        return netstate;
    }

    private WifiListener mWifiListener;

    public interface WifiListener {
        public void onWifiEnable(boolean enable);
    }

    BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (intent.getAction().equals(android.net.wifi.WifiManager.RSSI_CHANGED_ACTION)) {
                Log.e("DDD", "wifi信号强度变化");
            }

            // Only this branch notifies the listener. States other than DISCONNECTED and
            // CONNECTED, such as CONNECTING, are ignored, so the listener sees just the settled
            // transitions.
            if (intent.getAction().equals(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(android.net.wifi.WifiManager.EXTRA_NETWORK_INFO);
                if (info.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Log.e("DDD", "wifi断开");
                    if (mWifiListener != null) {
                        mWifiListener.onWifiEnable(false);
                    }
                } else if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    // The SSID is looked up only for the log line; the listener receives just
                    // true.
                    android.net.wifi.WifiManager wm = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wm.getConnectionInfo();
                    Log.e("DDD", "连接到网络 " + wifiInfo.getSSID());
                    if (mWifiListener != null) {
                        mWifiListener.onWifiEnable(true);
                    }
                }
            }
        }
    };

    /**
     * Must follow init(): it uses the stored context and the receiver registered there.
     */
    public void release() {
        mContext.unregisterReceiver(netReceiver);
    }

    /**
     * 判断wifi当前是否连接上某个wifi
     */
    public boolean isWifiEnabled() {
        // Fails fast with NullPointerException when init() has not stored a context.
        if (mContext == null) {
            throw new NullPointerException("Global context is null");
        }

        android.net.wifi.WifiManager wifiMgr = (android.net.wifi.WifiManager) mContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean connect = false;
        // True only when the Wi-Fi radio is enabled and the Wi-Fi network is connected; an enabled
        // radio with no association yields false.
        if (wifiMgr.getWifiState() == android.net.wifi.WifiManager.WIFI_STATE_ENABLED) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            connect = wifiinfo.isConnected();
        }
        return connect;
    }
}
