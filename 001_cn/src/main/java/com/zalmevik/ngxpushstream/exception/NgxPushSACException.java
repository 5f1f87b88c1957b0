package com.zalmevik.ngxpushstream.exception;

/**
 * The push server refused the subscription (access check failed or no token).
 */
public class NgxPushSACException extends Exception {

    public NgxPushSACException(String message) {
        super(message);
    }
}
