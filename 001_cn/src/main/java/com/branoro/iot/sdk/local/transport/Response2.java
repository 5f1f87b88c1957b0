/*
 * Result of one request. It holds a code (0 on success, 1 to 6 for failures mapped in Request2), a
 * message, and a payload with either the parsed reply or the failure's exception.
 */
package com.branoro.iot.sdk.local.transport;

import com.branoro.iot.sdk.common.Datagram;

public class Response2 {
    private final int code;
    private final String message;
    private Datagram datagram;
    private Object payload;


    Response2(int code, String message, Datagram datagram) {
        this.message = message;
        this.code = code;
        this.datagram = datagram;
    }


    public int getCode() {
        return code;
    }


    void setPayload(Object payload) {
        this.payload = payload;
    }


    public Object getPayload() {
        return payload;
    }

}
