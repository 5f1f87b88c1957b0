package com.talveren.greeplus.sdk.device;

import com.talveren.greeplus.sdk.Interface.OnModDevListener;
import com.talveren.greeplus.sdk.bean.UserInfoBean;

/**
 * Stand-in for the air-conditioner vendor SDK's device rename on the vendor cloud. No vendor cloud is
 * reached: it answers "failed" (not connected).
 */
public class DeviceModifier {

    private static final DeviceModifier INSTANCE = new DeviceModifier();

    public static DeviceModifier getInstance() {
        return INSTANCE;
    }

    public void modify(UserInfoBean user, String mac, String name, OnModDevListener listener) {
        listener.onFail();
    }
}
