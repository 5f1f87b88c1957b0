/*
 * Returns a DefaultBleOperation for ConfigConstants.BLE_MODE and null for any other mode value.
 */
package com.tuya.smart.sdk.config.ble;

public class BleRequestFactory {
    public static BleController createRequest(int mode) {
        if(mode == ConfigConstants.BLE_MODE) {
            return new DefaultBleOperation();
        }
        return null;
    }
}
