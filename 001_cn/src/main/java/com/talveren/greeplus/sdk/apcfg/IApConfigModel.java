/*
 * Declares key-value storage, the connected SSID, removing Wi-Fi by SSID, and sending config data
 * to an IP, returning a ConfigReceiveBean or passing it to a callback.
 */
package com.talveren.greeplus.sdk.apcfg;

import callback.ConfigCallback;

import android.content.Context;

import com.talveren.greeplus.sdk.bean.ConfigReceiveBean;

public interface IApConfigModel {
    void saveValue(String key, String value);
    String getValue(String key);
    String getConnectSSID();
    void removeWiFiBySSID(String ssid, Context context);

    ConfigReceiveBean sendConfigData(String data, String ip);
    void sendConfigData(String data, String ip, ConfigCallback<ConfigReceiveBean> callback);

}
