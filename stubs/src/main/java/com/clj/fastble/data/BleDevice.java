/* Stand-in for the device of the FastBle library (com.clj.fastble), not on Maven Central. */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice mDevice;
    private final int mRssi;

    public BleDevice(BluetoothDevice device, int rssi) {
        mDevice = device;
        mRssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    public String getName() {
        return mDevice.getName();
    }

    public String getMac() {
        return mDevice.getAddress();
    }

    public int getRssi() {
        return mRssi;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BleDevice && getMac().equals(((BleDevice) o).getMac());
    }

    @Override
    public int hashCode() {
        return getMac().hashCode();
    }
}
