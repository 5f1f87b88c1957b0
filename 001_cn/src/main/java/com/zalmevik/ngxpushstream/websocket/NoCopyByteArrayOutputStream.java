package com.zalmevik.ngxpushstream.websocket;

import java.io.ByteArrayOutputStream;

/**
 * A byte buffer for a message's fragments, sized for the largest message.
 */
public class NoCopyByteArrayOutputStream extends ByteArrayOutputStream {

    public NoCopyByteArrayOutputStream(int size) {
        super(size);
    }
}
