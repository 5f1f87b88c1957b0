package com.talveren.greeplus.sdk.corelib;

import com.talveren.greeplus.sdk.Interface.OnRequestListener;
import com.talveren.greeplus.sdk.bean.UserInfoBean;

import java.util.List;

/**
 * Stand-in for the air-conditioner vendor SDK's bind of configured devices to a home on the vendor cloud.
 * No vendor cloud is reached: the bind answers "failed" (not connected).
 */
public final class ConfigFinishNotifier {

    private ConfigFinishNotifier() {
    }

    public static void notify(List<String> macs, String ssid, UserInfoBean user, OnRequestListener listener) {
        listener.onFail();
    }
}
