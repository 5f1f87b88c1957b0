package com.talveren.greeplus.sdk.apcfg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talveren.greeplus.sdk.Interface.OnRequestListener;
import com.talveren.greeplus.sdk.bean.UserInfoBean;

/**
 * Stand-in for the air-conditioner vendor SDK's SoftAP config manager, which hands the Wi-Fi to a device
 * over its own hotspot. No device is reached here: each run answers "failed" (device not found) on the
 * main thread, after the caller has stored its listener.
 */
public class ApConfigManager {

    private static final ApConfigManager INSTANCE = new ApConfigManager();

    public static ApConfigManager getInstance() {
        return INSTANCE;
    }

    public void startConfig(String ssid, String pwd, String mac, UserInfoBean user, Context context,
                            OnRequestListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onFail);
    }
}
