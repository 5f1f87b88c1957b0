/* Stand-in for a callback of the FastBle library (com.clj.fastble), not on Maven Central. */
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {

    public abstract void onScanStarted(boolean success);

    /** Every advertisement, before the scan rule's filter. */
    public void onLeScan(BleDevice bleDevice) {
    }

    /** Each new device that passes the scan rule. */
    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
