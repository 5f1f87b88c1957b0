/*
 * Runs one-second BLE scans through the Nordic BluetoothLeScannerCompat, keeps only advertisements
 * whose name and service UUID match fixed prefixes, and holds results in ScannerStateLiveData for
 * adapter, location and scanning flags and ScannerLiveData for found devices. A Handler task stops
 * each scan, then messages the same Handler, whose callback pushes the device list to the
 * ScannerLiveDataCallback. Broadcast receivers, registered and later unregistered by the caller,
 * keep the flags current and stop scanning when Bluetooth goes off.
 */
package com.welvorix.blelib.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class ScannerRepository {

    private final String TAG = getClass().getSimpleName();

    /**
     * Built with a callback, so the timeout task's sendEmptyMessage runs handleMessage, which
     * delivers the list whatever msg.what is; the Handler binds to the creating thread's Looper.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            mScannerLiveDataCallback.onUpdate(mScannerLiveData);
            return false;
        }
    });

    /**
     * Scanner state live data
     */
    private final ScannerStateLiveData mScannerStateLiveData;
    private final ScannerLiveDataCallback mScannerLiveDataCallback;
    /**
     * Live data with list of devices
     */
    private final ScannerLiveData mScannerLiveData;
    private final ScanCallback mScanCallbacks = new ScanCallback() {
        @Override
        public void onScanResult(final int callbackType, @NonNull final ScanResult result) {
            try {
                // Results arriving while location is required but off show it is not needed, so
                // Utils records that.
                if (Utils.isLocationRequired(mContext) && !Utils.isLocationEnabled(mContext))
                    Utils.markLocationNotRequired(mContext);
                updateScannerLiveData(result);
            } catch (Exception ex) {
                Log.e(TAG, "@Error: " + ex.getMessage());
            }
        }

        // Batches are ignored; the report delay of 0 routes results through onScanResult.
        @Override
        public void onBatchScanResults(@NonNull final List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(final int errorCode) {
            mScannerStateLiveData.scanningStopped();
        }
    };
    private final BroadcastReceiver mLocationProviderChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final boolean enabled = Utils.isLocationEnabled(context);
            mScannerStateLiveData.setLocationEnabled(enabled);
        }
    };
    private final BroadcastReceiver mBluetoothStateBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            final int previousState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    mScannerStateLiveData.bluetoothEnabled();
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                case BluetoothAdapter.STATE_OFF:
                    // Acts only on the first step toward off: the OFF broadcast that follows
                    // TURNING_OFF has TURNING_OFF as previous state, so the scan stops and
                    // Bluetooth is marked disabled once.
                    if (previousState != BluetoothAdapter.STATE_TURNING_OFF && previousState != BluetoothAdapter.STATE_OFF) {
                        stopScan();
                        mScannerStateLiveData.bluetoothDisabled();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private final Context mContext;

    public ScannerRepository(final Context context, ScannerLiveDataCallback scannerLiveDataCallback) {
        mContext = context;
        // Initial flags are read once here; later changes arrive only while the receivers are
        // registered.
        mScannerStateLiveData = new ScannerStateLiveData(Utils.isBleEnabled(), Utils.isLocationEnabled(context));
        mScannerLiveDataCallback = scannerLiveDataCallback;
        mScannerLiveData = new ScannerLiveData();
    }

    /**
     * Returns {@link ScannerStateLiveData} that contains information about bluetooth adapter and scanning
     */
    public ScannerStateLiveData getScannerState() {
        return mScannerStateLiveData;
    }

    public ScannerLiveData getScannerResults() {
        return mScannerLiveData;
    }

    private void updateScannerLiveData(final ScanResult result) {
        final ScanRecord scanRecord = result.getScanRecord();
        // Only names starting with cbell_door_a pass; a result with several matching UUIDs is
        // passed to deviceDiscovered once per match.
        if (scanRecord != null && scanRecord.getDeviceName() != null && scanRecord.getDeviceName().startsWith("cbell_door_a")) {
            List<ParcelUuid> list = scanRecord.getServiceUuids();
            for (int i = 0; i < list.size(); i++) {
                ParcelUuid serviceUuid = list.get(i);
                if (serviceUuid.toString().toUpperCase().startsWith("FCCCD2CD-B76F-91FA-0000") && scanRecord.getBytes() != null) {
                    // From index 24 on is the UUID's last 12-digit group, read as the device MAC;
                    // it is used only in the log.
                    String deviceMac = serviceUuid.toString().toUpperCase().substring(24);
                    Log.e(TAG, " mScannerLiveData size = " + mScannerLiveData.getDevices().size() + ",mac = " + deviceMac);
                    mScannerLiveData.deviceDiscovered(result);
                    mScannerStateLiveData.deviceFound();
                }
            }
        }
    }

    public void registerBroadcastReceivers() {
        // The location receiver is registered only on Marshmallow or above, and unregistered under
        // the same check.
        mContext.registerReceiver(mBluetoothStateBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        if (Utils.isMarshmallowOrAbove()) {
            mContext.registerReceiver(mLocationProviderChangedReceiver, new IntentFilter(LocationManager.MODE_CHANGED_ACTION));
        }
    }

    public void unregisterBroadcastReceivers() {
        mContext.unregisterReceiver(mBluetoothStateBroadcastReceiver);
        if (Utils.isMarshmallowOrAbove()) {
            mContext.unregisterReceiver(mLocationProviderChangedReceiver);
        }
    }

    public void startScanMeshDevice() {
        Log.d(TAG, "startScan: ");
        // Scanning settings
        if (Utils.isBleEnabled() && !mScannerStateLiveData.isScanning()) {
            mScannerStateLiveData.scanningStarted();
            final ScanSettings settings;
            {
                // With the empty filter list every advertisement reaches onScanResult and is
                // filtered in updateScannerLiveData.
                settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .setMatchOptions(1000L, 500L)
                        .setReportDelay(0L)
                        .setUseHardwareFilteringIfSupported(false)
                        .build();
            }
            final List<ScanFilter> filters = new ArrayList<>();
            final BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
            scanner.stopScan(mScanCallbacks);
            // Start scanning
            scanner.startScan(filters, settings, mScanCallbacks);
            // After one second the scan stops, the flag clears and message 1 pushes results; the
            // list is not cleared here, so earlier finds remain.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanner.stopScan(mScanCallbacks);
                    mScannerStateLiveData.scanningStopped();
                    mHandler.sendEmptyMessage(1);
                }
            }, 1000);
        }
    }

    public void refreshScanMeshDevice() {
        if (Utils.isBleEnabled()) {
            // During a scan the list is emptied and pending results flushed; otherwise a new scan
            // starts, keeping the list.
            if (mScannerStateLiveData.isScanning()) {
                mScannerLiveData.clear();
                final BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
                scanner.flushPendingScanResults(mScanCallbacks);
            } else {
                startScanMeshDevice();
            }
        }
    }

    public void stopScan() {
        Log.d(TAG, "stopScan: ");
        final BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        // Clears the flag even if no scan runs; an already posted one-second task still fires the
        // callback.
        scanner.stopScan(mScanCallbacks);
        mScannerStateLiveData.scanningStopped();
    }

}
