/*
 * Turns network state events into a two-way connected or disconnected callback.
 * registerMonitorWifiState registers a listener with NetworkStateManager, and each onChange goes
 * to onWifiConnectedChanged. That method logs the current Wi-Fi IP, calls onConnected only for
 * WIFI_CONNECTED, and calls onDisconnected for every other state. Only the most recently
 * registered listener is kept, so unregisterMonitorWifiState removes just that one.
 */
package com.alrebex.tv.util;

import android.content.Context;

import cn.alrebex.it.melvirel.connectivity.INetworkStateListener;
import cn.alrebex.it.melvirel.connectivity.NetworkStateManager;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.logger.BHLog;

public class WifiStateChangedHelper {
    private static final String TAG = WifiStateChangedHelper.class.getSimpleName();

    /**
     * Holds the listener registered last; it is null before the first register and after each
     * unregister.
     */
    private INetworkStateListener mNetworkState;
    private Context mContext;

    public WifiStateChangedHelper(Context context, IWifiStateCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public interface IWifiStateCallback {
        void onConnected();

        void onDisconnected();
    }

    /**
     * May be null, in which case state changes are only logged.
     */
    private IWifiStateCallback mCallback;

    /**
     * 注册wifi状态监听
     */
    public void registerMonitorWifiState() {
        BHLog.i(TAG, "registerMonitorWifiSate");
        // The anonymous listener forwards to the outer instance, so events keep reaching this
        // helper until it is unregistered.
        mNetworkState = new INetworkStateListener() {
            @Override
            public void onChange(NetworkStateManager.NET_WORK_STATE net_work_state) {
                WifiStateChangedHelper.this.onWifiConnectedChanged(net_work_state);
            }
        };
        NetworkStateManager.registerObserver(mNetworkState);
    }

    /**
     * 取消注册
     */
    public void unregisterMonitorWifiState() {
        BHLog.i(TAG, "unregisterMonitorWifiState");
        // Clears the field after removal so a later register starts from a fresh listener.
        NetworkStateManager.unregisterObserver(mNetworkState);
        mNetworkState = null;
    }

    /**
     * 根据WiFi连接情况通知回调
     */
    private void onWifiConnectedChanged(NetworkStateManager.NET_WORK_STATE net_work_state) {
        String currentIP = NetworkUtils.getWifiIp();
        BHLog.i(TAG, "onWifiConnectedChanged, ip=" + currentIP + ", networkState=" + net_work_state);

        if (mCallback != null) {
            // Any state other than WIFI_CONNECTED is reported as a disconnect.
            if (NetworkStateManager.NET_WORK_STATE.WIFI_CONNECTED == net_work_state) {
                mCallback.onConnected();
            } else {
                mCallback.onDisconnected();
            }
        }
    }
}
