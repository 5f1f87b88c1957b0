package com.talveren.greeplus.sdk.home;

import com.talveren.greeplus.sdk.Interface.OnUnBindHomeDevListener;
import com.talveren.greeplus.sdk.bean.UserInfoBean;

import java.util.List;

/**
 * Stand-in for the air-conditioner vendor SDK's unbind of home devices on the vendor cloud. No vendor
 * cloud is reached: it answers "failed" (not connected).
 */
public class HomeDeviceUnbinder {

    private static final HomeDeviceUnbinder INSTANCE = new HomeDeviceUnbinder();

    public static HomeDeviceUnbinder getInstance() {
        return INSTANCE;
    }

    public void unbind(UserInfoBean user, List<String> macs, OnUnBindHomeDevListener listener) {
        listener.onFail();
    }
}
