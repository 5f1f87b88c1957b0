/*
 * One process-wide enum instance holds two synchronized lists of scanned devices, one unbound and
 * one bound. BleDeviceScanner and BleScanManager share these lists; both add through addOrUpdate
 * and both call clear.
 */
package com.tuya.smart.sdk.config.ble;

import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @see BleDeviceScanner
 * 单例，用来保存扫描到的绑定过的设备和从未绑定过的设备。
 */
public enum ScanResultCache {
    INSTANCE;

    /**
     * 未绑定设备
     */
    public List<BLEScanBean> unboundDevices = Collections.synchronizedList(new ArrayList<BLEScanBean>());

    /**
     * 已绑定设备
     */
    public List<BLEScanBean> boundDevices = Collections.synchronizedList(new ArrayList<BLEScanBean>());

    /**
     * 清空缓存
     */
    public void clear() {
        unboundDevices.clear();
        boundDevices.clear();
    }

    /**
     * 根据设备 UUID 判断设备是否已经在列表里。
     * 如果存在，更新设备信息
     * 如果不存在，加入列表
     *
     * @param newDevice 新设备
     * @param devices   设备列表
     */
    public void addOrUpdate(BLEScanBean newDevice, List<BLEScanBean> devices) {
        // The first entry with the same device UUID wins. The same address leaves that entry
        // untouched; a new address is copied into it in place, keeping its list position. An
        // unseen UUID is appended, so lists filled only through here keep one entry per UUID.
        boolean exists = false;
        for (BLEScanBean existingDevice : devices) {
            if (existingDevice.isDevUUIDEquals(newDevice)) {
                exists = true;
                //发现缓存中已经有这个设备了
                if (!existingDevice.isAddressEquals(newDevice)) {
                    //如果当前扫描到的设备地址发生了变化。
                    //此时无需重复通知，更新一下缓存中的数据
                    existingDevice.copyObj(newDevice);
                }
                break;
            }
        }
        if (!exists) {
            //发现新的设备
            devices.add(newDevice);
        }
    }

}
