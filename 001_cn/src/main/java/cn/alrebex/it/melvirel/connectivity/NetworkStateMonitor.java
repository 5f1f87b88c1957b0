/*
 * Watches Android connectivity broadcasts, turns each one into a NET_WORK_STATE and drives the
 * cloud connection from the transitions. start builds a monitor, binds the BaseRemote, registers
 * the receiver and runs one check at once. Every broadcast or check queries ConnectivityManager.
 * The deal helpers map the active network to a state and call updateState, which compares it with
 * the last integer state and activates, deactivates or disconnects the remote. Only after that is
 * the result published through NetworkStateManager. stop unregisters the receiver and drops the
 * remote.
 */
package cn.alrebex.it.melvirel.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import cn.alrebex.it.melvirel.assist.NetworkEvaluator;
import cn.alrebex.it.melvirel.remote.BaseRemote;
import cn.alrebex.it.hdtoolkits.network.NetworkUtils;
import cn.alrebex.it.logger.BHLog;

/**
 * 网络状态监控器
 */
public class NetworkStateMonitor extends BroadcastReceiver {
    private static final String TAG = "NetworkStateMonitor";
    public static final String ACTION_MANUAL_CHECK_NETWORK = "action.manual.check.network";
    /**
     * This is the start value, so the first check always counts as a transition and updateState
     * acts on it even when the device is offline.
     */
    private static final int NETWORK_STATE_UNKNOWN = -1;
    private static final int NETWORK_STATE_DISCONNECTED = 0;
    private static final int NETWORK_STATE_MOBILE_CONNECTED = 1;
    private static final int NETWORK_STATE_WIFI_CONNECTED = 2;
    /**
     * Last integer state seen by updateState; only updateState changes it, and it compares each
     * new reading against it to pick the remote action.
     */
    private int mNetworkState = NETWORK_STATE_UNKNOWN;
    // 连接机制
    private BaseRemote mCloudRemote;
    /**
     * 处理网络变化
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts without an action are ignored.
        if (action == null) {
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // The wifi_state extra is only logged; the decision rests on whether the NetworkInfo
            // extra is present.
            int wifis = intent.getIntExtra("wifi_state", WifiManager.WIFI_STATE_DISABLING);
            BHLog.d(TAG, "1 onReceive: NETWORK_STATE_CHANGED_ACTION wifiState=" + wifis + " ,networkInfo=" + info);
            if ((info != null)) {
                handleConnectStateChange(context);
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            BHLog.d(TAG, "1 onReceive: CONNECTIVITY_ACTION ");
            handleConnectStateChange(context);
        } else if (ACTION_MANUAL_CHECK_NETWORK.equals(action)) {
            BHLog.d(TAG, "onReceive ACTION_MANUAL_CHECK_NETWORK");
            // Any broadcast with this action forces a fresh check; no extras are read.
            handleConnectStateChange(context);
        }
    }

    /**
     * 注册广播接收器
     */
    private void init(Context context) {
        IntentFilter mIntentFilter = new IntentFilter();
        BHLog.d(TAG, "start() build=" + Build.MANUFACTURER);
        // 注册广播监听
        mIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mIntentFilter.addAction(ACTION_MANUAL_CHECK_NETWORK);
        // The receiver is registered without a handler, so onReceive runs on the main thread.
        context.registerReceiver(this, mIntentFilter);
    }

    public void stop(Context context) {
        if (context != null) {
            // unregisterReceiver throws IllegalArgumentException if this receiver is not
            // registered with that context.
            context.unregisterReceiver(this);
            unload();
        }
    }

    private void unload() {
        mCloudRemote = null;
    }

    private void load(BaseRemote cloudRemote) {
        mCloudRemote = cloudRemote;
    }

    /**
     * 开启网络监听
     */
    public static NetworkStateMonitor start(Context context, BaseRemote cloudRemote) {
        BHLog.i(TAG, "start()");
        // Returns null instead of a monitor when either argument is missing, and nothing is
        // registered in that case.
        if (context == null || cloudRemote == null) {
            BHLog.e(TAG, "Error! context = " + context
                    + ", cloudRemote = " + cloudRemote);
            return null;
        }

        NetworkStateMonitor monitor = new NetworkStateMonitor();
        // The remote is bound before registration and before the first check, because updateState
        // calls it on the very first transition away from unknown.
        monitor.load(cloudRemote);
        monitor.init(context);
        //启动时先检测一次网络状态
        monitor.handleConnectStateChange(context);
        return monitor;
    }

    /**
     * 检测网络并分发网络状态
     */
    private void handleConnectStateChange(Context context) {
        // updateState has already acted on the remote inside this call, so observers are notified
        // only after the cloud connection has been told of the change.
        NetworkStateManager.NET_WORK_STATE state = checkNetworkConnectivity(context);
        //网络状态分发
        NetworkStateManager.notifyConnectStateChange(state);
    }

    /**
     * 检测本地网络环境是否连接正常
     */
    private NetworkStateManager.NET_WORK_STATE checkNetworkConnectivity(Context context) {
        NetworkStateManager.NET_WORK_STATE state = NetworkStateManager.NET_WORK_STATE.NO_NET_WORK;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo currentNetworkInfo = connectivityManager.getActiveNetworkInfo();
        String wifissid = getWifiSSID(context);
        BHLog.d(TAG, "2 checkNetworkConnectivity name=" + wifissid + " , info=" + currentNetworkInfo);

        // No active network, or background data switched off, counts as no network; any other
        // network type falls to dealUnknowNetworkState as well.
        if ((null != currentNetworkInfo) && (true == connectivityManager.getBackgroundDataSetting())) {
            int type = currentNetworkInfo.getType();
            switch (type) {
                case ConnectivityManager.TYPE_MOBILE:
                    state = dealMobileNetworkState(currentNetworkInfo);
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    state = dealWifiNetworkState(currentNetworkInfo);
                    break;
                default:
                    state = dealUnknowNetworkState();
                    break;
            }
        } else {
            state = dealUnknowNetworkState();
        }
        return state;
    }

    /**
     * Returns an empty string when the SSID is empty; on API 19 and later double quotes are
     * stripped, so "Home" in quotes becomes Home.
     */
    public static String getWifiSSID(Context context) {
        WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (TextUtils.isEmpty(wifiInfo.getSSID()))
            return "";
        if (Build.VERSION.SDK_INT < 19) {
            return wifiInfo.getSSID();
        } else {
            return wifiInfo.getSSID().replace("\"", "");
        }
    }

    private NetworkStateManager.NET_WORK_STATE dealWifiNetworkState(NetworkInfo _info) {
        NetworkStateManager.NET_WORK_STATE state = NetworkStateManager.NET_WORK_STATE.NO_NET_WORK;
        // A Wi-Fi network that is present but not connected is treated as no network.
        if (_info.isConnected()) {
            BHLog.d(TAG, "3 dealWifiNetworkState: WIFI connected");
            updateState(NETWORK_STATE_WIFI_CONNECTED);
            state = NetworkStateManager.NET_WORK_STATE.WIFI_CONNECTED;
        } else {
            state = dealUnknowNetworkState();
        }

        return state;
    }

    private NetworkStateManager.NET_WORK_STATE dealMobileNetworkState(NetworkInfo _info) {
        NetworkStateManager.NET_WORK_STATE state = NetworkStateManager.NET_WORK_STATE.NO_NET_WORK;
        // Mobile follows the same rule: connected gives DATA_CONNECTED, otherwise the disconnected
        // path runs.
        if (_info.isConnected()) {
            BHLog.d(TAG, "3 dealMobileNetworkState：Mobile connected");
            updateState(NETWORK_STATE_MOBILE_CONNECTED);
            state = NetworkStateManager.NET_WORK_STATE.DATA_CONNECTED;
        } else {
            state = dealUnknowNetworkState();
        }

        return state;
    }

    /**
     * Always yields NO_NET_WORK and records the disconnected integer state, which deactivates the
     * remote if the previous state was different.
     */
    private NetworkStateManager.NET_WORK_STATE dealUnknowNetworkState() {
        NetworkStateManager.NET_WORK_STATE state = NetworkStateManager.NET_WORK_STATE.NO_NET_WORK;
        BHLog.d(TAG, "3 dealUnknowNetworkState  no found network");
        updateState(NETWORK_STATE_DISCONNECTED);
        return state;
    }

    /**
     * Repeating the current state does nothing. Any change to disconnected deactivates the remote.
     * A switch from Wi-Fi to mobile, or from mobile to Wi-Fi, calls disconnect. A change from
     * disconnected or unknown to either network calls activate. Example: starting with Wi-Fi up
     * goes from -1 to 2, so activate runs; dropping Wi-Fi then goes from 2 to 0 and deactivate
     * runs.
     */
    private void updateState(int _state) {
        Boolean status = false;
        if (_state != mNetworkState) {
            BHLog.d(TAG, "4 networkstate transfer from " + mNetworkState + " to " + _state);
            switch (_state) {
                case NETWORK_STATE_DISCONNECTED:
                    NetworkEvaluator.getInstance().stat(TAG, "\n\n********************************************\n"
                            + "network status : WIFI disconnected, Mobile disconnected\n"
                            + "reachable status: " + status + "\n"
                            + "********************************************", true);
                    mCloudRemote.deactivate();
                    mNetworkState = _state;

                    break;
                case NETWORK_STATE_MOBILE_CONNECTED:
                    NetworkEvaluator.getInstance().stat(TAG, "\n\n********************************************\n"
                            + "network status : Mobile connected" + "\n"
                            + "network IP : " + NetworkUtils.getIPAddress(true) + "\n"
                            + "********************************************", true);
                    // A direct switch between networks calls disconnect rather than activate,
                    // because the remote was already activated for the previous network.
                    if (mNetworkState == NETWORK_STATE_WIFI_CONNECTED) {
                        mCloudRemote.disconnect();
                    } else if (mNetworkState == NETWORK_STATE_DISCONNECTED) {
                        mCloudRemote.activate(); //恢复网络连接
                    } else if (mNetworkState == NETWORK_STATE_UNKNOWN) {
                        mCloudRemote.activate();//恢复网络连接
                    }
                    break;
                case NETWORK_STATE_WIFI_CONNECTED:
                    NetworkEvaluator.getInstance().stat(TAG, "\n\n********************************************\n"
                            + "network status : WIFI connected" + "\n"
                            + "network IP : " + NetworkUtils.getIPAddress(true) + "\n"
                            + "********************************************", true);
                    if (mNetworkState == NETWORK_STATE_MOBILE_CONNECTED) {
                        mCloudRemote.disconnect();
                    } else if (mNetworkState == NETWORK_STATE_DISCONNECTED) {
                        mCloudRemote.activate();//恢复网络连接
                    } else if (mNetworkState == NETWORK_STATE_UNKNOWN) {
                        mCloudRemote.activate();//恢复网络连接
                    }
                    break;
                default:
                    break;
            }
            // The new state is stored after the switch so that each case above still sees the
            // previous state.
            mNetworkState = _state;
        }
    }


    private void activateCloud() {
        if (!mCloudRemote.isAvailable()) {
            mCloudRemote.activate();
        } else if (mCloudRemote.isConnected() == false) {
            mCloudRemote.disconnect();
        }
    }
}
