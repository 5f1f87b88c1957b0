package com.branoro.iot.sdk.bluetooth.listener;

import android.bluetooth.BluetoothGatt;

/**
 * What a Bluetooth device connection reports: its state, each write, and the data the device sends (raw
 * and as frames).
 */
public interface BleDeviceListener {

    void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

    void onWriteResult(String characteristicUuid, byte[] data, boolean success);

    void onDataReceived(String characteristicUuid, byte[] data);

    void onReceive(String characteristicUuid, byte[] data);
}
