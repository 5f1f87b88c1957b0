/*
 * Wraps a failure raised while parsing a reply, so that Request2 reports it as code 4.
 */
package com.branoro.iot.sdk.local.transport;

class TransportException extends Exception {
    TransportException(Throwable e) {
        super(e);
    }

}
