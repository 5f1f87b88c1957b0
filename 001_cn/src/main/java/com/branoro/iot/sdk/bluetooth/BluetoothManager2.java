package com.branoro.iot.sdk.bluetooth;

public class BluetoothManager2 {
}
