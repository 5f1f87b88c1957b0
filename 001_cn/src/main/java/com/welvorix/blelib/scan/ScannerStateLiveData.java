package com.welvorix.blelib.scan;

/**
 * Whether Bluetooth and location are on, whether a scan runs and whether it found a device.
 */
public class ScannerStateLiveData {
    private boolean mScanningStarted;
    private boolean mHasRecords;
    private boolean mBluetoothEnabled;
    private boolean mLocationEnabled;

    ScannerStateLiveData(boolean bluetoothEnabled, boolean locationEnabled) {
        mBluetoothEnabled = bluetoothEnabled;
        mLocationEnabled = locationEnabled;
    }

    void scanningStarted() {
        mScanningStarted = true;
    }

    void scanningStopped() {
        mScanningStarted = false;
    }

    void bluetoothEnabled() {
        mBluetoothEnabled = true;
    }

    void bluetoothDisabled() {
        mBluetoothEnabled = false;
        mHasRecords = false;
    }

    void setLocationEnabled(boolean enabled) {
        mLocationEnabled = enabled;
    }

    void deviceFound() {
        mHasRecords = true;
    }

    public boolean isScanning() {
        return mScanningStarted;
    }

    public boolean hasRecords() {
        return mHasRecords;
    }

    public boolean isBluetoothEnabled() {
        return mBluetoothEnabled;
    }

    public boolean isLocationEnabled() {
        return mLocationEnabled;
    }
}
