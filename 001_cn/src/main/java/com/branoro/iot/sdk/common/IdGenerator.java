package com.branoro.iot.sdk.common;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids for LAN requests, counting up from 1.
 */
public final class IdGenerator {

    private static final AtomicInteger NEXT = new AtomicInteger();

    private IdGenerator() {
    }

    public static int nextId() {
        return NEXT.incrementAndGet();
    }
}
