package com.branoro.iot.sdk.config.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

/**
 * Turns Wi-Fi on and waits for it: enable answers 0 when Wi-Fi is on within the timeout, -1 when it could
 * not be turned on and -2 when it did not come on in time.
 */
public class WifiEnabler {

    private final WifiManager wifi;
    private long timeout = 5000;

    public WifiEnabler(Context context) {
        wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public WifiEnabler timeout(long timeout) {
        this.timeout = timeout;
        return this;
    }

    public int enable() {
        if (wifi.isWifiEnabled()) {
            return 0;
        }
        if (!wifi.setWifiEnabled(true)) {
            return -1;
        }
        long end = SystemClock.elapsedRealtime() + timeout;
        while (SystemClock.elapsedRealtime() < end) {
            if (wifi.isWifiEnabled()) {
                return 0;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return -1;
            }
        }
        return -2;
    }
}
