package com.talveren.greeplus.sdk.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class AESUtilTest {

    /** A key shorter than 16 bytes is zero-padded to 16, for the AES key and the CBC IV alike. */
    @Test
    public void shortKeyEncryptsAndDecrypts() {
        AESUtil aes = new AESUtil("greekey");
        byte[] data = "{\"t\":\"pack\"}".getBytes();
        assertArrayEquals(data, aes.decrypt(aes.encrypt(data)));
    }
}
