package com.welvorix.blelib.scan;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * A scanned device with its name and the signal strength of its latest advertisement.
 */
public class ExtendedBluetoothDevice {
    private final BluetoothDevice mDevice;
    private String mName;
    private int mRssi;

    public ExtendedBluetoothDevice(ScanResult scanResult) {
        mDevice = scanResult.getDevice();
        update(scanResult);
    }

    void update(ScanResult scanResult) {
        mName = scanResult.getScanRecord() != null ? scanResult.getScanRecord().getDeviceName() : null;
        mRssi = scanResult.getRssi();
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public String getAddress() {
        return mDevice.getAddress();
    }

    public String getName() {
        return mName;
    }

    public int getRssi() {
        return mRssi;
    }

    public boolean matches(ScanResult scanResult) {
        return mDevice.getAddress().equals(scanResult.getDevice().getAddress());
    }
}
