/*
 * Sets ok when the first payload byte is zero; a null or empty payload leaves both ok and parsed
 * unchanged.
 */
package com.tuya.smart.sdk.config.ble;

public class OkResponseParser extends BaseParser {
    public boolean ok;

    @Override
    public void parseResponse(byte[] payload) {
        try {
            ok = (payload[0] & 0xFF) == 0;
            parsed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
