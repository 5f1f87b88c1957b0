package com.branoro.iot.sdk.local.request;

import com.branoro.iot.sdk.local.datagram.A0Datagram;

/**
 * The basic-info query of the LAN config generation (the same payload as A0Datagram).
 */
public class QueryA0Request extends A0Datagram {

    public QueryA0Request(byte deviceType, int sequence, byte command, byte[] body) {
        super(deviceType, sequence, command, body);
    }

    public byte[] build() {
        return toBytes();
    }
}
