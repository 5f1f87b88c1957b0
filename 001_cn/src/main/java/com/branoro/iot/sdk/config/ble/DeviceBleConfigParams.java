/*
 * Carries the inputs for one Bluetooth provisioning run: the target device address and SSID, the
 * router credentials and a derived random code. The fields are package-private, so the task in
 * this package reads them directly. At start the task requires mac, sets an empty routerPassword
 * to an empty string, and otherwise sets randomCodeArray from routerBSSID and routerPassword.
 */
package com.branoro.iot.sdk.config.ble;

import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.config.DeviceConfigParams;

/**
 * 用于描述设备蓝牙配网的参数类
 */
public class DeviceBleConfigParams extends DeviceConfigParams {

    String deviceSSID;
    String deviceSubtype;
    /**
     * Zero unless set.
     */
    int frequency = 0;
    /**
     * Required at task start; every Bluetooth call uses it.
     */
    String mac;
    int[] randomCodeArray;
    String randomCodeStr;
    /**
     * 路由器BSSID
     */
    String routerBSSID;
    String routerPassword;
    /**
     * 路由器SSID （即wifi名称）
     */
    String routerSSID;
    /**
     * 路由器加密参数
     */
    String routerSecurityParams;
    String token;

    public String getDeviceSSID() {
        return this.deviceSSID;
    }

    public String getDeviceSubtype() {
        return this.deviceSubtype;
    }

    public int getFrequency() {
        return this.frequency;
    }

    public String getMac() {
        return this.mac;
    }

    public int[] getRandomCodeArray() {
        return this.randomCodeArray;
    }

    public String getRandomCodeStr() {
        return this.randomCodeStr;
    }

    public String getRouterBSSID() {
        return this.routerBSSID;
    }

    public String getRouterPassword() {
        return this.routerPassword;
    }

    public String getRouterSSID() {
        return this.routerSSID;
    }

    public String getRouterSecurityParams() {
        return this.routerSecurityParams;
    }

    public String getToken() {
        return this.token;
    }

    public void setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
    }

    public void setDeviceSubtype(String deviceSubtype) {
        this.deviceSubtype = deviceSubtype;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Also rebuilds randomCodeStr by hex-formatting each code after truncating it to its low 8
     * bits; for example, 0x1FF is written as the byte 0xFF. A null array replaces only
     * randomCodeArray and leaves the previous string. Returns this for chaining.
     */
    public DeviceBleConfigParams setRandomCodeArray(int[] randomCodeArray) {
        this.randomCodeArray = randomCodeArray;
        if (randomCodeArray != null) {
            StringBuilder builder = new StringBuilder();
            for (int code : randomCodeArray) {
                builder.append(ByteUtils.toHexString((byte) code));
            }
            this.randomCodeStr = builder.toString();
        }
        return this;
    }

    /**
     * Overwrites only the string, which can then differ from randomCodeArray.
     */
    public void setRandomCodeStr(String randomCodeStr) {
        this.randomCodeStr = randomCodeStr;
    }

    public void setRouterBSSID(String routerBSSID) {
        this.routerBSSID = routerBSSID;
    }

    /**
     * An empty or null value is replaced by an empty string at task start, and no random code is
     * derived then.
     */
    public void setRouterPassword(String routerPassword) {
        this.routerPassword = routerPassword;
    }

    public void setRouterSSID(String routerSSID) {
        this.routerSSID = routerSSID;
    }

    public void setRouterSecurityParams(String routerSecurityParams) {
        this.routerSecurityParams = routerSecurityParams;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
