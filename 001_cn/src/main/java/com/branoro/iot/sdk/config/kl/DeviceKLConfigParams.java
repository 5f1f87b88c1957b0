/*
 * Holds the inputs for one configuration run: the device hotspot SSID, the router's SSID, BSSID,
 * password and security parameters, and a random code kept both as an int array and as its encoded
 * string. Each setter returns this, so calls can be chained. The fields are package-private, so
 * the config task in the same package reads them and overwrites some of them directly, for example
 * the BSSID and the password.
 */
package com.branoro.iot.sdk.config.kl;

import android.content.Context;

import com.branoro.iot.sdk.config.DeviceConfigParams;
import com.branoro.iot.sdk.config.RandomCodeGenerator;

/**
 * 设备配置参数
 */

public class DeviceKLConfigParams extends DeviceConfigParams {

    String deviceSSID;      //设备SSID
    /**
     * Derived from randomCodeArray by setRandomCodeArray; the scan matcher compares either its
     * first four characters or the whole string against the code a scanned device reports.
     */
    String randomCodeStr;   //随机码字符串
    int[] randomCodeArray;  //随机码数组

    String routerSSID;      //路由器SSID
    String routerBSSID;     //路由器BSSID
    String routerPassword;  //路由器密码
    String routerSecurityParams; //路由器安全参数

    public DeviceKLConfigParams() {
        super();
    }

    /**
     * The context goes through the inherited setContext. The random code is left unset here and is
     * filled in later from the BSSID and password.
     */
    public DeviceKLConfigParams(Context context, String deviceSSID, String routerSSID,
                                String routerSecurityParams, String routerPwd, String routerBssid) {
        setContext(context);
        this.deviceSSID = deviceSSID;
        this.routerSSID = routerSSID;
        this.routerPassword = routerPwd;
        this.routerSecurityParams = routerSecurityParams;
        this.routerBSSID = routerBssid;
    }

    /**
     * 设置设备热点SSID
     * @param deviceSSID 设备热点SSID
     * @return DeviceKLConfigParams
     */
    public DeviceKLConfigParams setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
        return this;
    }

    /**
     * 设置随机码数组,并据此生成随机码字符串
     * @param randomCodeArray 随机码数组
     * @return DeviceKLConfigParams
     */
    public DeviceKLConfigParams setRandomCodeArray(int[] randomCodeArray) {
        this.randomCodeArray = randomCodeArray;
        // Encoding at once keeps randomCodeStr in step with the array, and a later call always
        // overwrites any string set earlier by setRandomCodeStr.
        this.randomCodeStr = RandomCodeGenerator.getInstance().encode(this.randomCodeArray);
        return this;
    }

    /**
     * 设置随机码字符串
     * @param codeStr 随机码字符串
     * @return DeviceKLConfigParams
     */
    @Deprecated
    public DeviceKLConfigParams setRandomCodeStr(String codeStr) {
        // Only the string is replaced; randomCodeArray keeps its previous value, so the two forms
        // can disagree until setRandomCodeArray runs again.
        this.randomCodeStr = codeStr;
        return this;
    }

    /**
     * 设置路由器BSSID
     * @param bssid 路由器BSSID
     * @return DeviceKLConfigParams
     */
    public DeviceKLConfigParams setRouterBSSID(String bssid) {
        this.routerBSSID = bssid;
        return this;
    }

    /**
     * 设置路由器密码
     * @param routerPwd 路由器密码
     * @return DeviceKLConfigParams
     */
    public DeviceKLConfigParams setRouterPassword(String routerPwd) {
        this.routerPassword = routerPwd;
        return this;
    }

    /**
     * 设置路由器SSID
     * @param ssid 路由器SSID
     * @return DeviceKLConfigParams
     */
    public DeviceKLConfigParams setRouterSSID(String ssid) {
        this.routerSSID = ssid;
        return this;
    }

    /**
     * 设置路由器安全参数
     * @param routerSecurityParams 路由器安全参数
     * @return DeviceKLConfigParams
     */
    public DeviceKLConfigParams setRouterSecurityParams(String routerSecurityParams) {
        this.routerSecurityParams = routerSecurityParams;
        return this;
    }

}
