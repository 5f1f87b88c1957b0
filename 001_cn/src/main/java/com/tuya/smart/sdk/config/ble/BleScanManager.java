/*
 * Runs a timed scan on behalf of one scan callback. startScan stores the callback, applies the
 * timeout, clears this manager's lists and the shared ScanResultCache, and then starts the
 * request. The listener parses each advertisement, skips UUIDs it has already seen, and records a
 * new unbound device both locally and in the cache before passing it to dispatchResult. Only
 * category 200 devices reach the callback, and new bound devices are neither stored nor reported.
 * stopScan detaches the callback and stops the request.
 */
package com.tuya.smart.sdk.config.ble;

import android.annotation.TargetApi;

import com.tuya.smart.sdk.config.ble.api.ScanType;
import com.tuya.smart.sdk.config.ble.api.TuyaBleScanCallback;
import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * discover ble device manager
 * 蓝牙设备扫描实现
 */
@TargetApi(18)
public final class BleScanManager {

    /**
     * Built once; startScan only changes its timeout before each run.
     */
    private ScanRequest scanner;

    /**
     * Unbound devices seen since the last startScan; the compound check-and-add steps on it hold
     * the BleScanManager.class lock.
     */
    private List<BLEScanBean> unbindDevices = Collections.synchronizedList(new ArrayList<BLEScanBean>());

    private List<BLEScanBean> bindDevices = Collections.synchronizedList(new ArrayList<BLEScanBean>());

    private static BleScanManager instance;

    /**
     * Set by startScan and cleared by stopScan; dispatchResult reads it once into a local
     * variable.
     */
    private TuyaBleScanCallback callback;

    private BleScanManager() {
        ScanType type = ScanType.SINGLE;

        // The 30000 ms here is only a default, because startScan overwrites it with delayTime
        // before each scan.
        scanner = new ScanRequest.Builder()
                .setScanMode(ScanMode.ADD)
                .setTimeout(30000L)
                .setScanListener(new BleScanListener() {
                    @Override
                    public void onScanStop() {
                        BleLogger.debug("tyble_Scanner", "onScanStop() called");
                    }

                    @Override
                    public void onDeviceFound(ScanDevice scanResult) {
                        BLEScanBean scanBean = BleScanPacketParser.parseScanResult(scanResult.name, scanResult.address, scanResult.rssi, scanResult.scanRecord);
                        if (scanBean != null) {
                            // Holding the class lock keeps the existence check and the add from
                            // interleaving with the clearing in startScan, which takes the same
                            // lock.
                            synchronized (BleScanManager.class) {
                                // 更新绑定设备和未绑定设备
                                boolean isBoundDevice = scanBean.isBind && updateExisting(scanBean, bindDevices);
                                if (isBoundDevice) {
                                    return;
                                }

                                boolean isUnboundButExists = !scanBean.isBind && updateExisting(scanBean, unbindDevices);
                                if (isUnboundButExists) {
                                    return;
                                }

                                // A bound device with a new UUID fails this test and is dropped,
                                // so it never reaches dispatchResult.
                                if (!scanBean.isBind) {
                                    //发现新的未绑定的设备
                                    unbindDevices.add(scanBean);
                                    // Also written to the shared cache, where
                                    // BleDeviceScanner.stopScan or the next startScan here can
                                    // clear it.
                                    ScanResultCache.INSTANCE.addOrUpdate(scanBean, ScanResultCache.INSTANCE.unboundDevices);
                                    dispatchResult(scanBean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onScanCancel() {
                        BleLogger.debug("tyble_Scanner", "onScanCancel() called");
                    }

                    @Override
                    public void onScanStart() {
                        BleLogger.debug("tyble_Scanner", "onScanStart() called");
                    }
                })
                .build();
    }

    private synchronized void dispatchResult(BLEScanBean mBLEDeviceResult) {
        TuyaBleScanCallback callback = this.callback;
        if (callback != null) {
            // 只回调 category 为 200 的设备
            if (mBLEDeviceResult.category != 100 && mBLEDeviceResult.category == 200) {
                callback.onResult(mBLEDeviceResult);
            }
        }
    }

    /**
     * 根据设备 UUID 判断设备是否已经在列表里。
     * 如果存在，更新设备信息，返回true
     * 如果不存在，返回false，不处理
     *
     * @param newDevice 新设备
     * @param devices   设备列表
     * @return 设备是否已经存在于列表中
     */
    private boolean updateExisting(BLEScanBean newDevice, List<BLEScanBean> devices) {
        boolean exists = false;
        for (BLEScanBean existingDevice : devices) {
            if (existingDevice.isDevUUIDEquals(newDevice)) {
                //发现缓存中已经有这个设备了
                exists = true;
                if (!existingDevice.isAddressEquals(newDevice)) {
                    //如果当前扫描到的设备地址发生了变化。
                    //此时无需重复通知，更新一下缓存中的数据
                    existingDevice.copyObj(newDevice);
                }
                break;
            }
        }
        return exists;
    }

    public static synchronized BleScanManager getInstance() {
        return instance == null ? instance = new BleScanManager() : instance;
    }

    public void stopScan() {
        // The callback is cleared first, so any result parsed after this call is no longer
        // delivered; the device lists are kept until the next startScan.
        callback = null;
        BleScanner.getInstance(ApplicationHelper.getApplication()).stopScan(scanner);
    }

    public void startScan(int delayTime, TuyaBleScanCallback callback) {
        this.callback = callback;

        ScanType type = ScanType.SINGLE;

        scanner.setScanTimeout(delayTime);
        synchronized (BleScanManager.class) {
            unbindDevices.clear();
            bindDevices.clear();
            // Clearing the shared cache here also discards what BleDeviceScanner collected.
            ScanResultCache.INSTANCE.clear();
        }
        BleScanner.getInstance(ApplicationHelper.getApplication()).startScan(scanner);
    }
}
