package com.garrevan.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteUtil2Test {

    /** AA BB, command, data length, checksum (low byte of the data's sum), two zero bytes, data. */
    @Test
    public void packetCarriesLengthAndChecksum() {
        byte[] data = {(byte) 0xF0, 0x20, 0x31};
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xBB, 0x0A, 3, 0x41, 0, 0, (byte) 0xF0, 0x20, 0x31},
                ByteUtil2.buildPacket((byte) 0x0A, data));
        assertArrayEquals(new byte[]{(byte) 0xAA, (byte) 0xBB, 0x0B, 0, 0, 0, 0}, ByteUtil2.buildPacket((byte) 0x0B, null));
    }

    /** The time-keyed password needs the device's 32-character pin; its second half keys it. */
    @Test
    public void passwordNeedsFullPin() {
        assertNull(ByteUtil2.encrypt("1700000000".getBytes(), "0123456789abcdef0123456789abcde"));
        String a = ByteUtil2.encrypt("1700000000".getBytes(), "0123456789abcdef0123456789abcdef");
        String b = ByteUtil2.encrypt("1700000000".getBytes(), "XXXXXXXXXXXXXXXX0123456789abcdef");
        assertEquals(32, a.length());
        assertEquals(a, b);
    }
}
