package com.branoro.iot.sdk.local.response;

import com.branoro.iot.sdk.local.model.ResponseModel;

/**
 * A device's answer to the switch to station mode: its result code (first byte, 0 is success).
 */
public class SwitchStaResponse extends ResponseModel {

    public int code = -1;

    @Override
    protected void read(byte[] payload) {
        if (payload.length > 0) {
            code = payload[0] & 0xFF;
        }
    }
}
