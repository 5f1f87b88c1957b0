/*
 * Carries the inputs of the second-gateway configuration that MqttSecondGatewayConfigTask reads.
 * These are whether the gateway is already on a router, which config mode to use, the name and key
 * used to search for the device, the gateway's own wifi password and security, and the router
 * settings. The fields are package-private, so the task in the same package reads them directly
 * rather than through getters.
 */
package com.branoro.iot.sdk.config.mqttgateway;

import android.content.Context;

import com.branoro.iot.sdk.config.ConfigMode;
import com.branoro.iot.sdk.config.DeviceConfigParams;

public class MqttSecondGatewayConfigParams extends DeviceConfigParams {

    String deviceSSID;  // device gateway wifi SSID
    boolean alreadyConnected;   // 已经接入路由器
    ConfigMode configMode; // 配网方式
    String searchName;
    String searchKey;

    String devicePassword;   //网关wifi密码
    /**
     * 设备热点加密方式
     */
    String deviceSecurityParams;
    /**
     * 路由SSID
     */
    String routerSSID;

    /**
     * 路由BSSID
     */
    String routerBSSID;

    /**
     * 路由密码
     */
    String routerPassword;

    /**
     * 路由加密方式
     */
    String routerSecurityParams;

    /**
     * 路由频率
     */
    int frequency;

    /**
     * Takes no arguments, so every field starts at its Java default (null, false or 0) until a
     * setter runs.
     */
    public MqttSecondGatewayConfigParams() {

    }

    public void setConfigMode(ConfigMode configMode) {
        this.configMode = configMode;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public void setAlreadyConnected(boolean alreadyConnected) {
        this.alreadyConnected = alreadyConnected;
    }

    public void setDeviceSecurityParams(String deviceSecurityParams) {
        this.deviceSecurityParams = deviceSecurityParams;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }
    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void setContext(Context context) {
        super.setContext(context);
    }
}
