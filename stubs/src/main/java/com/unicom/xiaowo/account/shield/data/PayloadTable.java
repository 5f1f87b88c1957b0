package com.unicom.xiaowo.account.shield.data;

/**
 * Stand-in for the quick-login shield SDK's hidden payload table. The table holds content the SDK hides
 * from a reader; it is not rebuilt here: every chunk is "not supported", so PayloadBuilder answers null.
 */
public final class PayloadTable {

    private PayloadTable() {
    }

    public static Object getChunk(int index) {
        throw new UnsupportedOperationException("payload table not supported");
    }
}
