package com.zalmevik.ngxpushstream.exception;

/**
 * The push connection was lost or closed.
 */
public class NgxPushDisconnectedException extends Exception {

    public NgxPushDisconnectedException(String message) {
        super(message);
    }
}
