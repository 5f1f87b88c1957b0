package com.talveren.greeplus.sdk.corelib;

import android.content.Context;

import com.talveren.greeplus.sdk.Interface.IDeviceManager;
import com.talveren.greeplus.sdk.Interface.LinkConfigListener;
import com.talveren.greeplus.sdk.Interface.OnScanDeviceListener;
import com.talveren.greeplus.sdk.bean.DeviceBean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the air-conditioner vendor SDK's LAN device engine (scan, smart-link config, device
 * commands). No device is on this LAN: scans find none, config answers "not supported", commands get no
 * reply (null).
 */
class DeviceManager implements IDeviceManager {

    private final ConcurrentHashMap<String, DeviceBean> devices = new ConcurrentHashMap<>();

    @Override
    public void queryStatuesAll() {
    }

    @Override
    public void queryStatuesSingle(String mac) {
    }

    @Override
    public void queryBarCode(String mac) {
    }

    @Override
    public boolean StartScan(OnScanDeviceListener listener) {
        listener.OnScanDevice(new ConcurrentHashMap<>(devices));
        return true;
    }

    @Override
    public boolean StopScan() {
        return true;
    }

    @Override
    public void refreshDeviceList() {
    }

    @Override
    public void removeDevice(String mac) {
        devices.remove(mac);
    }

    @Override
    public void reBindDeviceByLikeMac(String oldMac) {
    }

    @Override
    public void reBindDevices() {
    }

    @Override
    public void reBindDeviceByMac(String oldMac) {
    }

    @Override
    public void setDeviceStates(String mac, int state) {
    }

    @Override
    public ConcurrentHashMap<String, DeviceBean> getAllDeviceList() {
        return devices;
    }

    @Override
    public String SendDataSync(String macStr, int count, String cmdStr) {
        return null;
    }

    @Override
    public void startAutoConfig(Context context, String ssid, String pwd, boolean isFive, LinkConfigListener listener) {
        listener.onError(-1, "not supported");
    }

    @Override
    public void stopAutoConfig() {
    }

    @Override
    public String SendDataToDeviceSync(String dataString, String ip) {
        return null;
    }

    @Override
    public String DecryptData(String data) {
        return null;
    }
}
