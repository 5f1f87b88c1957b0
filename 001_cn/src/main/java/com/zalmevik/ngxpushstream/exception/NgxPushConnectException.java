package com.zalmevik.ngxpushstream.exception;

/**
 * The push server could not be reached.
 */
public class NgxPushConnectException extends Exception {

    public NgxPushConnectException(String message) {
        super(message);
    }
}
