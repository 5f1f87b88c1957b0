package com.branoro.iot.sdk.local.response;

import com.branoro.iot.sdk.local.model.ResponseModel;

/**
 * A device's answer to the Wi-Fi config: its result code (first byte, 0 is success).
 */
public class WifiConfigAckResponse extends ResponseModel {

    public int code = -1;

    @Override
    protected void read(byte[] payload) {
        if (payload.length > 0) {
            code = payload[0] & 0xFF;
        }
    }
}
