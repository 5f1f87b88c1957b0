package com.branoro.iot.sdk.common;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A LAN frame between the phone and a device. The 40-byte header holds a magic word (0x5A5A), the frame's
 * total length (bytes 4-5), its message type (6-7), message id (8-11), ack and retry flags (12) and the
 * device id (20-39, ASCII); the payload follows. Numbers are little-endian. The command id of a frame is
 * its message type.
 */
public class Datagram {

    public static final int HEADER_LENGTH = 40;
    private static final int DEVICE_ID_OFFSET = 20;
    private static final AtomicInteger NEXT_MESSAGE_ID = new AtomicInteger();

    private final short messageType;
    private final int messageId;
    private final String deviceId;
    private final boolean ackRequired;
    private final boolean retryEnabled;
    private final byte[] data;

    private Datagram(short messageType, int messageId, String deviceId, boolean ackRequired, boolean retryEnabled, byte[] data) {
        this.messageType = messageType;
        this.messageId = messageId;
        this.deviceId = deviceId == null ? "" : deviceId;
        this.ackRequired = ackRequired;
        this.retryEnabled = retryEnabled;
        this.data = data == null ? new byte[0] : data;
    }

    public static int nextMessageId() {
        return NEXT_MESSAGE_ID.incrementAndGet();
    }

    public static Datagram create(byte[] payload, short messageType, int messageId, String deviceId,
                                  boolean ackRequired, boolean retryEnabled) {
        return new Datagram(messageType, messageId, deviceId, ackRequired, retryEnabled, payload);
    }

    /**
     * The frame in these bytes, or null when they are not one (too short, wrong magic or length).
     */
    public static Datagram parse(byte[] bytes) {
        if (bytes == null || bytes.length < HEADER_LENGTH || bytes[0] != 0x5A || bytes[1] != 0x5A) {
            return null;
        }
        int length = (bytes[4] & 0xFF) | ((bytes[5] & 0xFF) << 8);
        if (length < HEADER_LENGTH || length > bytes.length) {
            return null;
        }
        short type = (short) ((bytes[6] & 0xFF) | ((bytes[7] & 0xFF) << 8));
        int id = (bytes[8] & 0xFF) | ((bytes[9] & 0xFF) << 8) | ((bytes[10] & 0xFF) << 16) | ((bytes[11] & 0xFF) << 24);
        String deviceId = new String(bytes, DEVICE_ID_OFFSET, HEADER_LENGTH - DEVICE_ID_OFFSET, StandardCharsets.US_ASCII).trim();
        return new Datagram(type, id, deviceId, (bytes[12] & 1) != 0, (bytes[12] & 2) != 0,
                Arrays.copyOfRange(bytes, HEADER_LENGTH, length));
    }

    public byte[] toBytes() {
        int length = HEADER_LENGTH + data.length;
        byte[] out = new byte[length];
        out[0] = 0x5A;
        out[1] = 0x5A;
        out[4] = (byte) length;
        out[5] = (byte) (length >> 8);
        out[6] = (byte) messageType;
        out[7] = (byte) (messageType >> 8);
        out[8] = (byte) messageId;
        out[9] = (byte) (messageId >> 8);
        out[10] = (byte) (messageId >> 16);
        out[11] = (byte) (messageId >> 24);
        out[12] = (byte) ((ackRequired ? 1 : 0) | (retryEnabled ? 2 : 0));
        byte[] id = deviceId.getBytes(StandardCharsets.US_ASCII);
        Arrays.fill(out, DEVICE_ID_OFFSET, HEADER_LENGTH, (byte) ' ');
        System.arraycopy(id, 0, out, DEVICE_ID_OFFSET, Math.min(id.length, HEADER_LENGTH - DEVICE_ID_OFFSET));
        System.arraycopy(data, 0, out, HEADER_LENGTH, data.length);
        return out;
    }

    public byte[] getBytes() {
        return toBytes();
    }

    public byte[] getData() {
        return data;
    }

    public short getMessageType() {
        return messageType;
    }

    public short getCommandId() {
        return messageType;
    }

    public int getMessageId() {
        return messageId;
    }
}
