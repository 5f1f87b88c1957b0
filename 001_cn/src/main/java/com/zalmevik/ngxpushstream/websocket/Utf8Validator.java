package com.zalmevik.ngxpushstream.websocket;

/**
 * Checks that bytes fed in one or more parts form valid UTF-8. validate answers false as soon as a byte
 * cannot continue a valid sequence; isValid also needs the last sequence to be complete.
 */
public class Utf8Validator {

    /** Continuation bytes still expected. */
    private int pending;
    /** Bounds for the second byte of the sequence in progress (overlong, surrogate and range rules). */
    private int lower = 0x80;
    private int upper = 0xBF;
    private boolean valid = true;

    public void reset() {
        pending = 0;
        lower = 0x80;
        upper = 0xBF;
        valid = true;
    }

    public boolean validate(byte[] data) {
        for (byte value : data) {
            if (!valid) {
                return false;
            }
            int b = value & 0xFF;
            if (pending == 0) {
                if (b <= 0x7F) {
                    continue;
                } else if (b >= 0xC2 && b <= 0xDF) {
                    pending = 1;
                } else if (b >= 0xE0 && b <= 0xEF) {
                    pending = 2;
                    lower = b == 0xE0 ? 0xA0 : 0x80;
                    upper = b == 0xED ? 0x9F : 0xBF;
                } else if (b >= 0xF0 && b <= 0xF4) {
                    pending = 3;
                    lower = b == 0xF0 ? 0x90 : 0x80;
                    upper = b == 0xF4 ? 0x8F : 0xBF;
                } else {
                    valid = false;
                }
            } else {
                if (b < lower || b > upper) {
                    valid = false;
                } else {
                    pending--;
                    lower = 0x80;
                    upper = 0xBF;
                }
            }
        }
        return valid;
    }

    public boolean isValid() {
        return valid && pending == 0;
    }
}
