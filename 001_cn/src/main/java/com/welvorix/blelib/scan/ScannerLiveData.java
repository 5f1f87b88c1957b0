package com.welvorix.blelib.scan;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * The devices found by the current scan, one entry per address.
 */
public class ScannerLiveData {
    private final List<ExtendedBluetoothDevice> mDevices = new ArrayList<>();

    public List<ExtendedBluetoothDevice> getDevices() {
        return mDevices;
    }

    /**
     * A device seen again keeps its place and takes the newer name and RSSI.
     */
    void deviceDiscovered(ScanResult result) {
        for (ExtendedBluetoothDevice device : mDevices) {
            if (device.matches(result)) {
                device.update(result);
                return;
            }
        }
        mDevices.add(new ExtendedBluetoothDevice(result));
    }

    void clear() {
        mDevices.clear();
    }
}
