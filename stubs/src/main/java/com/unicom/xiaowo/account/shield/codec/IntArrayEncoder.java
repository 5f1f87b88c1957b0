package com.unicom.xiaowo.account.shield.codec;

/**
 * Stand-in for the quick-login shield SDK's hidden int-array encoder. It decodes content the SDK hides
 * from a reader, so no working encoder is written: it answers "not supported".
 */
final class IntArrayEncoder {

    private IntArrayEncoder() {
    }

    static byte[] encode(int[] table) {
        throw new UnsupportedOperationException("payload encoding not supported");
    }
}
