/*
 * Builds and parses the packets of the key agreement. Outgoing packets share one fixed 8-byte
 * header: buildUdpPacket appends a key as given, and encodeTcpPacket appends the key encrypted
 * through the shared CipherHelper followed by a digest of the plain key. The decode methods drop
 * the header and decrypt the bytes before the trailing hash with a hex key. They then pass the
 * plain text, joined with the 32 bytes starting at offset 40, to AesUtils.verifyDigest, and any
 * length, decryption or hash failure becomes SstException 115. computeWifiKey derives the hex key
 * the wifi path encrypts with.
 */
package com.branoro.iot.sdk.local.sst.keyagreement;

import android.util.Log;

import com.branoro.iot.sdk.local.codec.HexUtils;
import com.branoro.iot.sdk.local.sst.crypto.AesUtils;
import com.branoro.iot.sdk.local.sst.crypto.CipherHelper;
import com.branoro.iot.sdk.local.sst.exception.SstException;

import java.net.DatagramPacket;
import java.util.Arrays;

public class SstPacketCodec {
    /**
     * Singleton helper shared by the encryptions and decryptions.
     */
    private CipherHelper cipher = CipherHelper.getInstance();

    /**
     * Builds the 8-byte packet header: start bytes, size, flag.
     */
    private byte[] buildHeader() {
        // Resulting header: 83 70 00 40 20 00 00 00; the size bytes stay 0x0040 whatever follows.
        byte[] start = new byte[] { (byte) 0x83, (byte) 0x70 };
        byte[] flag = new byte[] { (byte) 0x20 };
        byte[] size = new byte[] { (byte) 0x0, (byte) 0x40 };

        byte[] header = new byte[8];
        System.arraycopy(start, 0, header, 0, start.length);
        System.arraycopy(size, 0, header, 2, size.length);
        System.arraycopy(flag, 0, header, 4, flag.length);
        header[5] = 0x0;
        header[6] = 0x0;
        header[7] = 0x0;
        return header;
    }

    /**
     * Data between the header and the trailing hash and 16 bytes.
     */
    private byte[] extractPayload(byte[] data) {
        // Needs at least 56 bytes; decodeUdpResponse checks for 88, and for exactly 88 this yields
        // bytes 8 to 39.
        byte[] payload = Arrays.copyOfRange(data, 8, data.length - 32 - 16);
        return payload;
    }

    /**
     * Data between the header and the trailing hash.
     */
    private byte[] extractBody(byte[] data) {
        // For a 72-byte TCP reply this yields bytes 8 to 39.
        byte[] payload = Arrays.copyOfRange(data, 8, data.length - 32);
        return payload;
    }

    /**
     * Hex digest of ssid + nonce + mac.
     */
    public String computeWifiKey(String ssid, String nonce, byte[] mac)
            throws SstException {
        // Strings are encoded with the platform default charset; for example ssid "ab" and
        // password "cd" with a 6-byte MAC give 10 digested bytes.
        byte[] body = (ssid + nonce).getBytes();

        byte[] digest = new byte[body.length + mac.length];
        System.arraycopy(body, 0, digest, 0, body.length);
        System.arraycopy(mac, 0, digest, body.length, mac.length);
        digest = AesUtils.digest(digest);

        String key = HexUtils.toHex(digest);
        return key;
    }

    /**
     * Decrypts the UDP response and checks its hash.
     */
    protected byte[] decodeUdpResponse(DatagramPacket udpResponse, String key)
            throws SstException {
        byte[] data = Arrays.copyOfRange(udpResponse.getData(), 0, udpResponse.getLength());
        if (data.length < 8 + 32 + 32 + 16) {
            Log.e("kagreement", "udp报文长度错误：" + data.length);
            throw new SstException(115);
        }

        byte[] payload = extractPayload(data);
        // Bytes from 40 up to the last 16; only the first 32 are used below, so for an 88-byte
        // reply these are bytes 40 to 71 and the last 16 bytes are never read.
        byte[] hmac = Arrays.copyOfRange(data, 40, data.length - 16);

        // Plain text under 32 bytes leaves zeros at the end: 16 plain bytes give plain, 32 hash
        // bytes, then 16 zeros.
        byte[] buffer = new byte[32 + 32];
        byte[] plain = cipher.decrypt(payload, HexUtils.fromHex(key));
        // More than 32 plain bytes would not fit in the 64-byte buffer beside the 32 hash bytes.
        if (plain == null || plain.length > 32) {
            Log.e("kagreement", "udp明文长度错误");
            throw new SstException(115);
        }
        System.arraycopy(plain, 0, buffer, 0, plain.length);
        System.arraycopy(hmac, 0, buffer, plain.length, 32);

        // verify hash
        byte[] digest = buffer;
        if (!AesUtils.verifyDigest(digest)) {
            Log.e("kagreement", "udp hash校验失败");
            throw new SstException(115);
        }

        return plain;
    }

    protected byte[] buildUdpPacket(byte[] key) {
        if (key == null) {
            return null;
        }
        byte[] header = buildHeader();

        // Header plus key as is; a null key yields null, which both callers treat as nothing to
        // send.
        byte[] packet = new byte[header.length + key.length];
        System.arraycopy(header, 0, packet, 0, header.length);
        System.arraycopy(key, 0, packet, header.length, key.length);
        return packet;
    }

    /**
     * Header, encrypted key and digest of the key.
     */
    protected byte[] encodeTcpPacket(byte[] key, String k2) throws SstException {
        byte[] header = buildHeader();
        // The digest covers the plain key, not the cipher text.
        byte[] digest = AesUtils.digest(key);
        byte[] cipherText = cipher.encrypt(key, HexUtils.fromHex(k2));

        byte[] packet = new byte[header.length + cipherText.length + digest.length];
        System.arraycopy(header, 0, packet, 0, header.length);
        System.arraycopy(cipherText, 0, packet, header.length, cipherText.length);
        System.arraycopy(digest, 0, packet, header.length + cipherText.length, digest.length);

        return packet;
    }

    /**
     * Decrypts the TCP response and checks its hash.
     */
    public byte[] decodeTcpResponse(byte[] data, String key) throws SstException {
        Log.d("kagreement", "收到的Tcp报文为：" + HexUtils.toHex(data));
        if (data == null || data.length < 8 + 32 + 32) {
            Log.d("kagreement", "tcp报文长度错误");
            throw new SstException(115);
        }

        byte[] payload = extractBody(data);
        byte[] plain = cipher.decrypt(payload, HexUtils.fromHex(key));
        if (plain == null || plain.length > 32) {
            Log.d("kagreement", "tcp明文长度错误");
            throw new SstException(115);
        }
        Log.d("kagreement", "收到的明文长度为：" + plain.length);

        // Same offsets as the UDP check, but no trailing 16 bytes are dropped.
        byte[] hmac = Arrays.copyOfRange(data, 40, data.length);
        byte[] buffer = new byte[32 + 32];
        System.arraycopy(plain, 0, buffer, 0, plain.length);
        System.arraycopy(hmac, 0, buffer, plain.length, 32);

        // verify hash
        byte[] digest = buffer;
        if (!AesUtils.verifyDigest(digest)) {
            Log.d("kagreement", "tcp hash校验失败");
            throw new SstException(115);
        } else {
            Log.d("kagreement", "tcp hash校验成功");
        }

        return plain;
    }
}
