/* Stand-in for the manager of the FastBle library (com.clj.fastble), not on Maven Central: scans,
 * connects and writes through the Android Bluetooth LE API, with the called members only. With no
 * Bluetooth adapter (as on a JVM host) a scan starts unsuccessfully and finds nothing. */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {

    private static final String TAG = "FastBle";
    private static final BleManager INSTANCE = new BleManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> mGatts = new HashMap<>();
    private final Map<String, BleWriteCallback> mWrites = new HashMap<>();
    private Application mContext;
    private BleScanRuleConfig mScanRule = new BleScanRuleConfig.Builder().build();
    private boolean mLog;
    private long mConnectOverTime = 10000;
    private int mOperateTimeout = 5000;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        mContext = application;
    }

    public BleManager enableLog(boolean enable) {
        mLog = enable;
        return this;
    }

    /**
     * Count and interval are ignored in this stub, unlike FastBle, which retries a failed
     * connection that many times.
     */
    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        mConnectOverTime = millis;
        return this;
    }

    /**
     * The operate timeout is stored but never read here, unlike FastBle, which fails a write that
     * gets no answer within it.
     */
    public BleManager setOperateTimeout(int millis) {
        mOperateTimeout = millis;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        mScanRule = config;
    }

    /**
     * Scans for the rule's time; each device passing the rule is reported once.
     */
    public void scan(final BleScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        final List<BleDevice> found = new ArrayList<>();
        if (scanner == null) {
            callback.onScanStarted(false);
            callback.onScanFinished(found);
            return;
        }
        final ScanCallback scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BleDevice device = new BleDevice(result.getDevice(), result.getRssi());
                callback.onLeScan(device);
                if (mScanRule.acceptsName(device.getName()) && !found.contains(device)) {
                    found.add(device);
                    callback.onScanning(device);
                }
            }
        };
        // The scan rule's service UUIDs are not passed to the scan here, unlike FastBle, which
        // uses them as a filter.
        scanner.startScan(scanCallback);
        callback.onScanStarted(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanner.stopScan(scanCallback);
                callback.onScanFinished(found);
            }
        }, mScanRule.getScanTimeOut());
    }

    public BluetoothGatt connect(final BleDevice bleDevice, final BleGattCallback callback) {
        callback.onStartConnect();
        if (mContext == null) {
            callback.onConnectFail(bleDevice, new BleException(102, "BleManager not initialised"));
            return null;
        }
        final boolean[] settled = {false};
        final Runnable overTime = new Runnable() {
            @Override
            public void run() {
                if (!settled[0]) {
                    settled[0] = true;
                    disconnect(bleDevice);
                    callback.onConnectFail(bleDevice, new BleException(100, "connect time out"));
                }
            }
        };
        BluetoothGatt gatt = bleDevice.getDevice().connectGatt(mContext, mScanRule.isAutoConnect(), new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    gatt.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    mGatts.remove(bleDevice.getMac());
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (settled[0]) {
                                callback.onDisConnected(false, bleDevice, gatt, status);
                            } else {
                                settled[0] = true;
                                callback.onConnectFail(bleDevice, new BleException(status, "connect failed"));
                            }
                        }
                    });
                }
            }

            @Override
            public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (!settled[0]) {
                            settled[0] = true;
                            mHandler.removeCallbacks(overTime);
                            mGatts.put(bleDevice.getMac(), gatt);
                            callback.onConnectSuccess(bleDevice, gatt, status);
                        }
                    }
                });
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                              final int status) {
                final BleWriteCallback write = mWrites.remove(bleDevice.getMac());
                final byte[] value = characteristic.getValue();
                if (write != null) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (status == BluetoothGatt.GATT_SUCCESS) {
                                write.onWriteSuccess(1, 1, value);
                            } else {
                                write.onWriteFailure(new BleException(status, "write failed"));
                            }
                        }
                    });
                }
            }
        });
        mHandler.postDelayed(overTime, mConnectOverTime);
        return gatt;
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        BluetoothGatt gatt = mGatts.get(bleDevice.getMac());
        BluetoothGattService service = gatt == null ? null : gatt.getService(UUID.fromString(uuidService));
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(UUID.fromString(uuidWrite));
        if (characteristic == null) {
            callback.onWriteFailure(new BleException(103, "characteristic not found"));
            return;
        }
        // The whole array goes out in one write here, and success reports packet 1 of 1, unlike
        // FastBle, which by default splits data into 20-byte packets and reports each one.
        characteristic.setValue(data);
        mWrites.put(bleDevice.getMac(), callback);
        if (!gatt.writeCharacteristic(characteristic)) {
            mWrites.remove(bleDevice.getMac());
            callback.onWriteFailure(new BleException(101, "write not started"));
        } else if (mLog) {
            Log.d(TAG, "write " + data.length + " bytes to " + uuidWrite);
        }
    }

    public void disconnect(BleDevice bleDevice) {
        BluetoothGatt gatt = mGatts.remove(bleDevice.getMac());
        if (gatt != null) {
            // Closing right after disconnecting unregisters the gatt callback, so onDisConnected
            // is not called for this. FastBle instead reports an active disconnect with
            // isActiveDisConnected true.
            gatt.disconnect();
            gatt.close();
        }
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
