/*
 * Declares the device-manager contract: scanning with a listener, querying status or bar codes for
 * all devices or one MAC, removing and rebinding devices, and setting online state. Devices come
 * back as a ConcurrentHashMap from a String key to DeviceBean, so it can be read while other
 * threads update it. The Sync senders block and return the reply as a String.
 */
package com.talveren.greeplus.sdk.Interface;

import android.content.Context;

import com.talveren.greeplus.sdk.bean.DeviceBean;

import java.util.concurrent.ConcurrentHashMap;

public interface IDeviceManager {


    public void queryStatuesAll();
    public void queryStatuesSingle(String mac);
    public void queryBarCode(String mac);



    /**
     * sdk初始化完成，扫描设备
     *
     * @return true-开始扫描，fasle-扫描发生错误
     */
    boolean StartScan(OnScanDeviceListener mOnScanDeviceListener);

    /**
     * 停止扫描
     */
    boolean StopScan();

    /**
     * 刷新设备列表
     */
    void refreshDeviceList();

    /**
     * 删除设备
     *
     * @param Mac mac
     */
    void removeDevice(String Mac);

    /**
     * 移除Mac，加入其他Mac
     *
     * @param oldMac 需要移除的设备
     */
    void reBindDeviceByLikeMac(String oldMac);

    /***
     * 移除全部设备
     */
    void reBindDevices();

    /***
     * 移除单个设备
     */
    void reBindDeviceByMac(String oldMac);

    /***
     * 设置设备在线状态
     */
    void setDeviceStates(String Mac, int State);

    /***
     * 获取所有在线设备列表
     */
    ConcurrentHashMap<String, DeviceBean> getAllDeviceList();


    String SendDataSync(String macStr, int count, String cmdStr);

    /**
     * Takes the network name, password and an isFive flag; results go to the listener, and
     * stopAutoConfig ends the run.
     */
    void startAutoConfig(Context context, String ssid, String pwd, boolean isFive, LinkConfigListener linkConfigListener);

    void stopAutoConfig();

    String SendDataToDeviceSync(String dataString, String Ip);

    String DecryptData(String stringBuffer);




}
