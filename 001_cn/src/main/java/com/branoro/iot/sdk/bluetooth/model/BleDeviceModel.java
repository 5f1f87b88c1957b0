package com.branoro.iot.sdk.bluetooth.model;

import android.bluetooth.BluetoothDevice;

/**
 * A device a Bluetooth scan found: the device, its signal strength and advertisement, and the scan's
 * result code (0 found).
 */
public class BleDeviceModel extends BaseBleModel {

    private final int code;
    private final BluetoothDevice device;
    private final int rssi;
    private final byte[] scanRecord;

    public BleDeviceModel(int code, BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.code = code;
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
        setMac(device == null ? null : device.getAddress());
    }

    public int getCode() {
        return code;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }
}
