/*
 * Keeps a single lazily built scan request whose listener parses every advertisement with
 * BleScanPacketParser and sorts new devices into the bound or unbound list of ScanResultCache. A
 * device already cached under the same UUID is at most refreshed in place, and no listener fires
 * for it; only first sightings call onBoundDeviceFound or onUnboundDeviceFound. stopScan ends the
 * scan and empties the shared cache, stopWithoutClearingCache leaves the cache as it is, and
 * updateCacheForBoundDevice drops a device from the unbound list and reports that change.
 */
package com.tuya.smart.sdk.config.ble;

import android.annotation.TargetApi;
import android.text.TextUtils;

import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

import java.util.List;

/**
 * 扫描蓝牙，并但缓存数据
 */

@TargetApi(18)
public final class BleDeviceScanner {

    /**
     * Built once in the constructor; both stop methods pass this same object to
     * BleScanner.stopScan.
     */
    private ScanRequest scanner;

    private static BleDeviceScanner instance;

    /**
     * Optional observer; every notification is skipped while it is null.
     */
    private ScanListener mScanListener;

    private BLEScanBean findByUuid(String uuid, List<BLEScanBean> devices) {
        for (BLEScanBean bleScanBean : devices) {
            if (TextUtils.equals(bleScanBean.devUuId, uuid)) {
                return bleScanBean;
            }
        }
        return null;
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
                // Same UUID with the same address changes nothing, so for example a new RSSI from
                // an unchanged address is not stored.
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


    /**
     * The scan mode and the 30000 ms timeout are fixed here, since this class offers no way to
     * change them.
     */
    private BleDeviceScanner() {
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
                        BLEScanBean bleScanBean =
                                BleScanPacketParser.parseScanResult(scanResult.name, scanResult.address, scanResult.rssi, scanResult.scanRecord);
                        // Packets the parser does not recognise come back null and are dropped
                        // without logging.
                        if (bleScanBean != null) {
                            BleLogger.info("tyble_Scanner", "address = " + scanResult.address + ", name = " +
                                    scanResult.name + "，category = " + bleScanBean.category + ",deviceType = " + bleScanBean.deviceType);
                            // 更新绑定设备和未绑定设备
                            boolean isBoundUpdated = bleScanBean.isBind && updateExisting(bleScanBean, ScanResultCache.INSTANCE.boundDevices);
                            if (isBoundUpdated) {
                                return;
                            }
                            boolean isUnboundUpdated = !bleScanBean.isBind && updateExisting(bleScanBean, ScanResultCache.INSTANCE.unboundDevices);
                            if (isUnboundUpdated) {
                                return;
                            }

                            // Only first sightings reach this point; addOrUpdate searches again
                            // before appending, so the list still holds one entry per UUID.
                            if (!bleScanBean.isBind) {
                                //发现未绑定的蓝牙设备
                                ScanResultCache.INSTANCE.addOrUpdate(bleScanBean, ScanResultCache.INSTANCE.unboundDevices);
                                BleLogger.debug("tyble_Scanner", "foundDevice to unbind list." + bleScanBean.toString());
                                if (mScanListener != null) {
                                    mScanListener.onUnboundDeviceFound();
                                }
                            } else {
                                //扫描到已绑定设备
                                ScanResultCache.INSTANCE.addOrUpdate(bleScanBean, ScanResultCache.INSTANCE.boundDevices);
                                BleLogger.debug("tyble_Scanner", "foundDevice to bind list." + bleScanBean.toString());
                                if (mScanListener != null) {
                                    mScanListener.onBoundDeviceFound();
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

    public static synchronized BleDeviceScanner getInstance() {
        // Synchronized, so concurrent first calls still create a single instance.
        return instance == null ? instance = new BleDeviceScanner() : instance;
    }


    public void stopScan() {
        BleLogger.debug("tyble_Scanner", "stop.....");
        // The cache is the shared enum, so clearing it also drops devices recorded by
        // BleScanManager.
        BleScanner.getInstance(ApplicationHelper.getApplication()).stopScan(scanner);
        ScanResultCache.INSTANCE.clear();
    }

    public interface ScanListener {
        /**
         * 扫描到已绑定设备
         */
        void onBoundDeviceFound();

        /**
         * 扫描到未绑定设备
         */
        void onUnboundDeviceFound();
    }

    /**
     * 绑定成功后将对应 uuid 的设备从未绑定设备缓存中移除
     *
     * @param uuid 设备 uuid
     */
    public void updateCacheForBoundDevice(String uuid) {
        BleLogger.debug("tyble_Scanner", "updateCacheDataForBindSuccessDev " + uuid);
        // Only the unbound list is searched, by exact devUuId; the bound list is untouched, and an
        // unknown uuid only logs.
        BLEScanBean bleScanBean = findByUuid(uuid, ScanResultCache.INSTANCE.unboundDevices);
        if (bleScanBean != null) {
            ScanResultCache.INSTANCE.unboundDevices.remove(bleScanBean);
            BleLogger.debug("tyble_Scanner", "remove... ");
            ScanListener listener = mScanListener;
            if (listener != null) {
                // The unbound callback fires after this removal as well as after additions, so it
                // signals any change to the unbound list.
                listener.onUnboundDeviceFound();
            }
        } else {
            BleLogger.debug("tyble_Scanner", "updateCacheDataForBindSuccessDev ... none find.");
        }
    }

    /**
     * 暂停扫描，不清空已经扫描到的地址
     */
    public void stopWithoutClearingCache() {
        BleLogger.debug("tyble_Scanner", "stopWithNoneClearCache.....");
        // Stops the same request but keeps both cache lists, so the results gathered so far stay
        // readable.
        BleScanner.getInstance(ApplicationHelper.getApplication()).stopScan(scanner);
    }
}
