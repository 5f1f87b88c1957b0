package com.elvalio.net.utility;

/**
 * Stand-in for the appliance vendor SDK's TEA cipher of request and reply bodies. It hides the traffic's
 * content, so no working cipher is written: both ways answer null ("not supported"), which the requests
 * treat as a failed call.
 */
public final class TEA {

    private TEA() {
    }

    public static String encrypt(String plain) {
        return null;
    }

    public static String decrypt(String cipher) {
        return null;
    }
}
