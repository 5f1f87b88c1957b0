package com.branoro.iot.sdk.local.model;

import com.branoro.iot.sdk.common.Datagram;

/**
 * A device's reply as a request's parser reads it: each kind reads its fields from the frame's payload.
 */
public abstract class ResponseModel {

    public ResponseModel parse(Datagram datagram) {
        read(datagram.getData());
        return this;
    }

    protected abstract void read(byte[] payload);
}
