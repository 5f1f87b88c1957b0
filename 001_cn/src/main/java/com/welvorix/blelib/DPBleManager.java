/*
 * Runs a one-shot unlock: unlockWithDevices takes a list of allowed MAC strings and a result
 * callback, tears down any earlier connection and scan, and starts scanning. When the scanner
 * reports devices through onUpdate, the strongest allowed device is connected through a new
 * BleGeneralManager, and once the library reports it ready, unlock() starts the exchange. The
 * unlock result, or a scan or connection error, comes back as a Res through DPBleCallback,
 * together with the colon-free MACs seen in the scan.
 */
package com.welvorix.blelib;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.welvorix.blelib.scan.ExtendedBluetoothDevice;
import com.welvorix.blelib.scan.ScannerLiveData;
import com.welvorix.blelib.scan.ScannerLiveDataCallback;
import com.welvorix.blelib.scan.ScannerRepository;

import java.util.ArrayList;
import java.util.List;

public class DPBleManager implements ScannerLiveDataCallback {


    public enum Res {
        unlockSuccess,
        unlockFailed,
        unlockErrorNoDeviceParams,              // 未传入授权列表
        unlockErrorScanTimeout,                 // 进行连接前，扫描超时，未扫描到任何设备
        unlockErrorNoUsableDevices,             // 进行连接前，扫描到设备，但是没有可用的设备
        unlockErrorConnectFailed                // 连接设备失败
    }

    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Allowed MACs as given by the caller; they are compared with scanned addresses whose colons
     * were removed, so entries must be colon-free.
     */
    private List<String> mCanUseDevices;
    /**
     * Colon-free MACs from the latest scan result, rebuilt on every onUpdate and passed back with
     * the outcome.
     */
    private List<String> mScanDevices;

    private BleGeneralManager mBleGeneralManager;
    /**
     * Chosen in autoConnectByRssi and read in onDataReceived to report which device answered.
     */
    private ExtendedBluetoothDevice mTargetDevice = null;
    private ScannerRepository mScannerRepository;
    private DPBleCallback mDPBleCallback;

    public interface DPBleCallback {
        /**
         * devices is the list of scanned MACs, or null for parameter and scan-timeout errors; mac
         * is the target's colon-free address only for unlockSuccess and unlockFailed.
         */
        public <T> void handleMessage(Res res, T devices, String mac);
    }

    public DPBleManager(Context context) {
        mContext = context;
    }

    /**
     * A null or empty list fails at once with unlockErrorNoDeviceParams and nothing else changes.
     * Otherwise any previous manager is closed and a new one created before scanning, so each call
     * starts with a fresh connection object and a fresh ScannerRepository that reports back to
     * this object.
     */
    public void unlockWithDevices(@NonNull List<String> devices, @NonNull DPBleCallback callback) {
        if (devices == null || devices.size() == 0) {
            callback.handleMessage(Res.unlockErrorNoDeviceParams,null,null);
        } else {
            Log.e(TAG, "unlockWithDevices: #### " + devices.size() + devices.get(0));
            mScanDevices = new ArrayList<>();
            mCanUseDevices = devices;
            if (mBleGeneralManager != null) {
                disconnect();
            }
            mBleGeneralManager = new BleGeneralManager(mContext);
            mBleGeneralManager.setGattCallbacks(bleGeneralManagerCallbacks);
            mDPBleCallback = callback;

            if (mScannerRepository != null) {
                mScannerRepository.stopScan();
                mScannerRepository = null;
            }
            mScannerRepository = new ScannerRepository(mContext, this);

            mScannerRepository.startScanMeshDevice();
        }
    }

    private void startScan() {
        mScannerRepository.startScanMeshDevice();
    }


    private void stopScan() {
        mScannerRepository.stopScan();
    }

    private BleGeneralManagerCallbacks bleGeneralManagerCallbacks = new BleGeneralManagerCallbacks() {
        private String TAG = BleGeneralManagerCallbacks.class.getSimpleName();

        // BleGeneralManager forwards only type 3 frames here. The link is closed first, whatever
        // the frame says; then the fourth byte decides the result, 0 meaning success and any other
        // value failure.
        @Override
        public void onDataReceived(byte[] res) {

            disconnect();
            int type = res[1];
            int data = res[3];
            String targetMac = mTargetDevice.getAddress().replaceAll(":", "");

            switch (type){
                case 3:
                    if (data == 0) {
                        mDPBleCallback.handleMessage(Res.unlockSuccess, mScanDevices, targetMac);
                    } else {
                        mDPBleCallback.handleMessage(Res.unlockFailed, mScanDevices, targetMac);
                    }
                    break;

                default:break;
            }
        }

        @Override
        public void onDeviceConnecting(@NonNull BluetoothDevice device) {

        }

        @Override
        public void onDeviceConnected(@NonNull BluetoothDevice device) {

        }

        @Override
        public void onDeviceDisconnecting(@NonNull BluetoothDevice device) {

        }

        @Override
        public void onDeviceDisconnected(@NonNull BluetoothDevice device) {
            Log.d(TAG, "onDeviceDisconnected: " + device.getName());
        }

        @Override
        public void onLinkLossOccurred(@NonNull BluetoothDevice device) {

        }

        @Override
        public void onServicesDiscovered(@NonNull BluetoothDevice device, boolean optionalServicesFound) {

        }

        // Connection setup ends here, and the unlock exchange starts on the same manager.
        @Override
        public void onDeviceReady(@NonNull BluetoothDevice device) {
            Log.d(TAG, "onDeviceReady: " + device.getName());
            mBleGeneralManager.unlock();
        }

        @Override
        public void onBondingRequired(@NonNull BluetoothDevice device) {

        }

        @Override
        public void onBonded(@NonNull BluetoothDevice device) {

        }

        @Override
        public void onBondingFailed(@NonNull BluetoothDevice device) {

        }

        // Connection errors and an unsupported device both end as unlockErrorConnectFailed with no
        // target MAC.
        @Override
        public void onError(@NonNull BluetoothDevice device, @NonNull String message, int errorCode) {
            Log.e(TAG, "onError: 连接设备出错 onError");
            mDPBleCallback.handleMessage(Res.unlockErrorConnectFailed, mScanDevices, null);
        }

        @Override
        public void onDeviceNotSupported(@NonNull BluetoothDevice device) {
            Log.e(TAG, "onError: 连接设备出错 onDeviceNotSupported ");
            mDPBleCallback.handleMessage(Res.unlockErrorConnectFailed, mScanDevices, null);
        }
    };

    /**
     * Requires a live mBleGeneralManager; afterwards the field is null until unlockWithDevices
     * creates another.
     */
    public void disconnect() {
        mBleGeneralManager.disconnect();
        mBleGeneralManager.close();
        mBleGeneralManager = null;
    }

    /**
     * The comparison ignores case; a null mac gives false and null entries are skipped.
     */
    private boolean hasPermission(List<String> permissions, String mac) {

        if (mac != null) {
            for (int i = 0; i < permissions.size(); i++) {
                if (permissions.get(i) != null && permissions.get(i).toUpperCase().equals(mac.toUpperCase())) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }


    /**
     * Every scanned device is recorded in mScanDevices, but only allowed ones are candidates. The
     * candidate with the highest RSSI wins, so -55 dBm beats -70 dBm, and on a tie the one listed
     * first stays. The connection is queued with up to three retries 200 ms apart.
     */
    private void autoConnectByRssi(List<ExtendedBluetoothDevice> deviceList) {

        mScanDevices.clear();
        if (deviceList.size() == 0) {
            mDPBleCallback.handleMessage(Res.unlockErrorScanTimeout,null,null);
        } else {
            List<ExtendedBluetoothDevice> inDeviceList = new ArrayList<>();
            for (int i = 0; i < deviceList.size(); i++) {

                ExtendedBluetoothDevice item = deviceList.get(i);
                String mac = CRC.formatMacArr(item.getAddress());
                mScanDevices.add(mac);
                if (hasPermission(mCanUseDevices, mac)) {
                    inDeviceList.add(item);
                }
            }

            if (inDeviceList.size() == 0) {
                mDPBleCallback.handleMessage(Res.unlockErrorNoUsableDevices,mScanDevices,null);
            } else {
                mTargetDevice = null;
                for (int i = 0; i < inDeviceList.size(); i++) {
                    ExtendedBluetoothDevice item = inDeviceList.get(i);

                    if (mTargetDevice == null) {
                        mTargetDevice = item;
                    } else {
                        if (item.getRssi() > mTargetDevice.getRssi()) {
                            mTargetDevice = item;
                        }
                    }
                }

                mBleGeneralManager.connect(mTargetDevice.getDevice()).retry(3, 200).enqueue();
            }
        }
    }


    /**
     * Each scanner update is treated as a complete result and goes straight to device selection
     * and connection.
     */
    @Override
    public void onUpdate(ScannerLiveData scannerLiveData) {
        List<ExtendedBluetoothDevice> list = scannerLiveData.getDevices();
        autoConnectByRssi(list);
    }
}
