/*
 * Holds the settings for configuring a device through its own hotspot, along with the home router
 * it should join and a device random code. The hotspot settings are its SSID, password and
 * security string, and the router settings are its SSID, BSSID, password, security string and
 * frequency. The constructor fills the hotspot password and security string with defaults, and the
 * chainable setters let a caller replace any field before the object is handed to a config task.
 * setRandomCodeArray stores the array and also rebuilds the hex string form from it, so the two
 * stay in step when set that way.
 */
package com.branoro.iot.sdk.config.ap;

import android.content.Context;

import com.branoro.iot.sdk.common.utils.ByteUtils;
import com.branoro.iot.sdk.config.DeviceConfigParams;

public class DeviceApConfigParams extends DeviceConfigParams {

    /**
     * 设备热点SSID
     */
    String deviceSSID;

    /**
     * 设备热点密码
     */
    String devicePassword;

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
    int frequency = 0;

    /**
     * 设备随机串
     */
    String randomCodeStr = "";

    /**
     * Raw random code bytes held as ints; when set through setRandomCodeArray, randomCodeStr is
     * derived from it.
     */
    int[] randomCodeArray;

    /**
     * The router BSSID stays null and the frequency 0 until their setters run, while the hotspot
     * password and security string get fixed defaults that the setters can replace.
     */
    public DeviceApConfigParams(Context context, String deviceSSID, String routerSSID, String routerSecurityType, String routerPassword) {
        setContext(context);
        this.deviceSSID = deviceSSID;
        this.devicePassword = "12345678";
        this.deviceSecurityParams = "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]";
        this.routerSSID = routerSSID;
        this.routerPassword = routerPassword;
        this.routerSecurityParams = routerSecurityType;
    }

    public DeviceApConfigParams setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
        return this;
    }

    public DeviceApConfigParams setDeviceSSID(String deviceSSID) {
        this.deviceSSID = deviceSSID;
        return this;
    }

    public DeviceApConfigParams setDeviceSecurityParams(String deviceSecurityParams) {
        this.deviceSecurityParams = deviceSecurityParams;
        return this;
    }

    public DeviceApConfigParams setRouterBSSID(String routerBSSID) {
        this.routerBSSID = routerBSSID;
        return this;
    }

    public DeviceApConfigParams setRouterPassword(String routerPassword) {
        this.routerPassword = routerPassword;
        return this;
    }

    public DeviceApConfigParams setRouterSSID(String routerSSID) {
        this.routerSSID = routerSSID;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained.
     */
    public void setFrequency(int frequency)
    {
        this.frequency = frequency;
    }

    public DeviceApConfigParams setRouterSecurityParams(String securityParams) {
        this.routerSecurityParams = securityParams;
        return this;
    }

    public DeviceApConfigParams setRandomCodeStr(String randomCode) {
        this.randomCodeStr = randomCode;
        return this;
    }
    /**
     * Each int is cast to a byte before hex formatting, so only its low 8 bits count: 0x1A5 gives
     * the same text as 0xA5. A null array clears the array field but leaves the previous
     * randomCodeStr as it was, while an empty array sets the string to empty.
     */
    public DeviceApConfigParams setRandomCodeArray(int[] randomCodeArray) {
        this.randomCodeArray = randomCodeArray;
        if(randomCodeArray != null )
        {
            StringBuilder builder = new StringBuilder();
            for(int temp : randomCodeArray) {
                builder.append(ByteUtils.toHexString((byte)temp));
            }
            this.randomCodeStr = builder.toString();
        }
        return this;
    }

    /**
     * The frequency is printed under the label channel, and neither form of the random code is
     * included.
     */
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("DeviceApConfigParams{");
        builder.append("deviceSSID=").append(deviceSSID);
        builder.append(",devicePassword=").append(devicePassword);
        builder.append(",deviceSecurityParams=").append(deviceSecurityParams);
        builder.append(",routerSSID=").append(routerSSID);
        builder.append(",routerBSSID=").append(routerBSSID);
        builder.append(",routerPassword=").append(routerPassword);
        builder.append(",channel=").append(frequency);
        builder.append(",routerSecurityParams=").append(routerSecurityParams);
        builder.append("}");

        return builder.toString();
    }
}
