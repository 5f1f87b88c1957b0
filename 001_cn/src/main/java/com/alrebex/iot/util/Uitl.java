package com.alrebex.iot.util;

import java.util.UUID;

/**
 * Small helpers of the shell's HTTP requests.
 */
public class Uitl {

    /** A new id for one request, sent as its "traceId" header so that the server's logs can find it. */
    public static String traceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
