/*
 * Scan-side contract: gate scanning with isNeedScan, map raw scan hits with toTargetDevice, then
 * connect to the returned object.
 */
package cn.alrebex.it.hddevicesdk.brand.rh.ble;

import android.bluetooth.BluetoothDevice;

public interface OnActionCallback {
    void connect(Object btDevice);
    
    void clearConnect();
    
    void clearAdd();
    
    boolean isNeedScan();
    
    boolean isConnected();
    
    Object toTargetDevice(BluetoothDevice device, int rssi, byte[] scanRecord);
}
