/*
 * Builds and wraps packets for the BLE link. buildPayload lays out a header, optional data and a
 * checksum. encrypt prefixes a payload with a mode byte and, for non-zero modes, adds an IV and
 * AES output. md5OrRandom and randomBytes each supply 16-byte values.
 */
package com.tuya.smart.sdk.config.ble;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CryptoUtils {

    /**
     * Returns 16 bytes from a fresh SecureRandom, the same length as an AES block and an MD5
     * digest.
     */
    public static byte[] randomBytes() {
        byte[] data = new byte[16];
        SecureRandom r = new SecureRandom();
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) r.nextInt(0xff);
        }

        return data;
    }

    /**
     * The layout is a 4-byte sequence, a 4-byte ack sequence, a 2-byte code and a 2-byte length,
     * then data only when length is non-zero, then a checksum over all of that. The length field
     * is written as given, and data is appended whole. Example: length 0 gives the 12-byte header
     * plus the checksum.
     */
    public static byte[] buildPayload(int sequence, int ackSequence, int code, byte[] data, int length) {
        List list = new ArrayList();

        list.add(ByteUtils3.int32ToBytes(sequence));
        list.add(ByteUtils3.int32ToBytes(ackSequence));
        list.add(ByteUtils3.uint16ToBytes(code));
        list.add(ByteUtils3.uint16ToBytes(length));

        if (length != 0) {
            if (data == null) {
                data = new byte[0];
            }

            list.add(data);
        }

        byte[] data0 = ByteUtils2.concatAll(list);

        return ByteUtils2.concat(data0, Checksum.compute(data0));
    }

    private static byte[] md5Digest(byte[] data){
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return md.digest(data);

        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Falls back to 16 random bytes if hashing throws, so the result is 16 bytes either way.
     */
    public static byte[] md5OrRandom(byte[] data) {
        byte[] bytes;

        try {
            bytes = md5Digest(data);
        } catch (Exception e) {
            e.printStackTrace();
            bytes = randomBytes();
        }

        return bytes;
    }

    public static byte[] encrypt(byte[] key, int mode, byte[] iv, byte[] payload) {
        byte[] data = payload == null ? new byte[0] : payload;

        // Mode 0 sends the payload unencrypted behind one mode byte.
        if (mode == 0) {
            byte[] packedData = new byte[data.length + 1];
            packedData[0] = (byte) mode;
            System.arraycopy(data, 0, packedData, 1, data.length);

            return packedData;
        }

        if (iv == null) {
            iv = CryptoUtils.randomBytes();
        }

        // Pads with zeros to a multiple of 16 bytes: a 20-byte payload gets 12 zeros, giving 32
        // bytes.
        if (data.length % 16 != 0) {
            byte[] fillBuff = new byte[16 - data.length % 16];
            Arrays.fill(fillBuff, (byte) 0);
            data = ByteUtils2.concat(data, fillBuff);
        }

        byte[] encryptData = AesUtils.encrypt(key, iv, data);
        byte[] payloadData = encryptData == null ? new byte[0] : encryptData;
        // The output is the mode byte, then the IV, then the ciphertext; a null AES result leaves
        // only the mode byte and the IV.
        byte[] packedData = new byte[payloadData.length + iv.length + 1];
        packedData[0] = (byte) mode;
        System.arraycopy(iv, 0, packedData, 1, iv.length);
        System.arraycopy(payloadData, 0, packedData, iv.length + 1, payloadData.length);

        return packedData;
    }

}
