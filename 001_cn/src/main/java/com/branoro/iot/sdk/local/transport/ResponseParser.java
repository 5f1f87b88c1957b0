/*
 * Turns a reply datagram into a typed value, which ResponseWaiter stores as the response payload.
 */
package com.branoro.iot.sdk.local.transport;

import com.branoro.iot.sdk.common.Datagram;

public abstract class ResponseParser<V> {

    protected abstract V parse(Datagram responseMessage) throws IllegalAccessException, InstantiationException;

}
