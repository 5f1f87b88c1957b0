package com.branoro.iot.sdk.config;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.branoro.iot.sdk.MideaProgressCallback;
import com.branoro.iot.sdk.MideaSDK;
import com.branoro.iot.sdk.entity.MideaDevice;

import java.util.List;

/**
 * One config run. The modes' tasks name their entry points in one of two forms (start, stop, resume or
 * startConfig, stopConfig, resumeConfig); each form hands on to the other, so a caller may use either.
 * A task that has neither start form answers unsupportedStart. Tasks report to the app on the main
 * thread (mainHandler) and join Wi-Fi networks through wifi.
 */
public abstract class BaseConfigTask {

    protected volatile ConfigState state = ConfigState.STATE_IDLE;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The main-thread handler under the name the LAN and broadcast tasks use. */
    protected final Handler callbackHandler = mainHandler;
    protected final Wifi wifi = new Wifi();
    private MideaProgressCallback<MideaDevice, DeviceConfigStep> callback;

    protected MideaProgressCallback<MideaDevice, DeviceConfigStep> getCallback() {
        return callback;
    }

    /** The run's callback under the name the Bluetooth and gateway tasks use. */
    protected MideaProgressCallback<MideaDevice, DeviceConfigStep> getProgressCallback() {
        return callback;
    }

    protected void setCallback(MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        this.callback = callback;
    }

    public ConfigState getState() {
        return state;
    }

    public void start(DeviceConfigParams params, MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        unsupportedStart();
    }

    public void startConfig(DeviceConfigParams params, MideaProgressCallback<MideaDevice, DeviceConfigStep> callback) {
        start(params, callback);
    }

    public void unsupportedStart() {
        throw new UnsupportedOperationException("This config task has no start");
    }

    public void stop() {
        state = ConfigState.STATE_STOPPED;
        release();
        cleanup();
    }

    public void stopConfig() {
        stop();
    }

    public void resume() {
    }

    public void resumeConfig() {
        resume();
    }

    protected void release() {
    }

    protected void cleanup() {
    }

    /**
     * Joins Wi-Fi networks for a run. connect blocks until the phone is on the network or it gives up, and
     * answers 0 (connected), -1 (could not be joined), -2 (timed out) or -3 (the password was refused).
     */
    public static class Wifi {

        private static final long CONNECT_TIMEOUT_MS = 20 * 1000;

        private WifiManager manager() {
            Context context = MideaSDK.getInstance().getContext();
            return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        public boolean isWifiEnabled() {
            return manager().isWifiEnabled();
        }

        public WifiInfo getConnectionInfo() {
            return manager().getConnectionInfo();
        }

        /**
         * securityParams is the network's capability text (e.g. "[WPA2-PSK-CCMP][ESS]"); bssid may be null.
         */
        public int connect(String ssid, String securityParams, String password, String bssid) {
            WifiManager wm = manager();
            String quoted = "\"" + ssid + "\"";
            int netId = -1;
            List<WifiConfiguration> configs = wm.getConfiguredNetworks();
            if (configs != null) {
                for (WifiConfiguration c : configs) {
                    if (quoted.equals(c.SSID)) {
                        netId = c.networkId;
                    }
                }
            }
            if (netId < 0) {
                WifiConfiguration config = new WifiConfiguration();
                config.SSID = quoted;
                if (!TextUtils.isEmpty(bssid)) {
                    config.BSSID = bssid;
                }
                boolean open = TextUtils.isEmpty(password)
                        || (securityParams != null && !securityParams.contains("WPA") && !securityParams.contains("WEP"));
                if (open) {
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                } else if (securityParams != null && securityParams.contains("WEP")) {
                    config.wepKeys[0] = "\"" + password + "\"";
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                } else {
                    config.preSharedKey = "\"" + password + "\"";
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                }
                netId = wm.addNetwork(config);
            }
            if (netId < 0 || !wm.enableNetwork(netId, true)) {
                return -1;
            }
            long end = SystemClock.elapsedRealtime() + CONNECT_TIMEOUT_MS;
            boolean authenticating = false;
            while (SystemClock.elapsedRealtime() < end) {
                WifiInfo info = wm.getConnectionInfo();
                if (info != null && quoted.equals(info.getSSID())
                        && info.getSupplicantState() == SupplicantState.COMPLETED) {
                    return 0;
                }
                if (info != null && info.getSupplicantState() == SupplicantState.FOUR_WAY_HANDSHAKE) {
                    authenticating = true;
                } else if (authenticating && info != null && info.getSupplicantState() == SupplicantState.DISCONNECTED) {
                    return -3;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return -1;
                }
            }
            return -2;
        }
    }
}
