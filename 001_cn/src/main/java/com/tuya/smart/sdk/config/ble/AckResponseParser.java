/*
 * Reads the first payload byte as an unsigned ack number; a null or empty payload leaves parsed
 * unchanged.
 */
package com.tuya.smart.sdk.config.ble;

public class AckResponseParser extends BaseParser {

    @Override
    public void parseResponse(byte[] payload) {
        try {
            int ackSn = payload[0] & 0xFF;
            parsed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
