/*
 * Reads a one-byte status reply as success when its first byte is zero, and sets parsed only if
 * that byte could be read.
 */
package com.tuya.smart.sdk.config.ble;

public class BleStatusResponse extends BaseParser {

    public boolean isSuccess;

    @Override
    public void parseResponse(byte[] response) {
        try {
            isSuccess = (response[0] & 0xFF) == 0;
            parsed = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
