package com.branoro.iot.sdk.common;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sequence numbers of LAN datagrams, counting up from 1 and wrapping within 16 bits.
 */
public final class SequenceUtils {

    private static final AtomicInteger NEXT = new AtomicInteger();

    private SequenceUtils() {
    }

    public static int nextSequence() {
        return NEXT.incrementAndGet() & 0xFFFF;
    }
}
