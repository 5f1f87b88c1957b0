/*
 * Runs the key agreement over UDP to the device's IP and a given port. Both public methods build a
 * request through SstPacketCodec and call exchangeUdpKey, which sends it from an ephemeral
 * DatagramSocket and waits on that same socket for a reply from the device's IP. The reply is
 * decrypted using the caller's secret bytes as the key, and the session key is the hex of those
 * bytes XORed with the decrypted result. It is stored with setSessionKey, and an "ERROR" reply
 * clears it. Failures reach the caller as SstException codes.
 */
package com.branoro.iot.sdk.local.sst.keyagreement;

import android.util.Log;

import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.local.codec.HexUtils;
import com.branoro.iot.sdk.local.device.DeviceInfo2;
import com.branoro.iot.sdk.local.device.KeyStrategy;
import com.branoro.iot.sdk.local.sst.exception.SstException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Date;

/**
 *  密钥协商
 */
public class SstUdpKeyAgreement {
    private SstPacketCodec codec;

    public SstUdpKeyAgreement() {
        codec = new SstPacketCodec();
    }

    private String exchangeUdpKey(byte[] data, DeviceInfo2 device, int port, byte[] plain)
            throws SstException {
        String key = null;
        // A null request returns null without any network access.
        if (data != null) {
            DatagramSocket sendSocket = null;
            DatagramSocket socket = null;
            int sLocalPort = 0;

            // 发送
            String ip = device.getIp();
            try {
                sendSocket = new DatagramSocket();
                sendSocket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
                // The port is recorded, and the same socket receives the device's reply below, so
                // the local port stays bound from send to receive.
                sLocalPort = sendSocket.getLocalPort();
                socket = sendSocket;
            } catch (UnknownHostException e) {
                FileLogger.error("KeyAgreement failed in SstUdpKeyAgreement:" + e.getMessage());
                throw new SstException(112);
            } catch (IOException e) {
                FileLogger.error("Udp Send failed in SstUdpKeyAgreement:" + e);
                throw new SstException(111);
            } finally {
                if (sendSocket != null && socket == null) {
                    // The socket is closed here only when sending failed.
                    sendSocket.close();
                }
            }

            // 接收
            byte[] buf = new byte[128];
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                // If setting the timeout fails, the socket is closed and 112 is thrown before the
                // next try.
                socket.setSoTimeout(5 * 1000);
            } catch (SocketException e) {
                socket.close();
                throw new SstException(112);
            } try {
                Date startDate = new Date();

                // Datagrams from other addresses are skipped. The 5-second deadline is checked
                // only after such a skip, and each receive can itself block 5 seconds; both cases
                // end in 113.
                while (true) {
                    socket.receive(packet);
                    if (ip.equals(packet.getAddress().getHostAddress())) {
                        byte[] res = Arrays.copyOfRange(packet.getData(), 0, packet.getLength());
                        // 24 bytes is the least unwrapUdpPayload can take: the header plus 16
                        // trailing bytes, leaving an empty payload.
                        if (res.length < 8 + 16) {
                            throw new SstException(110);
                        }

                        // 解析返回的报文数据段
                        byte[] payload = unwrapUdpPayload(res);
                        // Checked before the flag byte, so a refusal reply gives 114 even when
                        // byte 5 is not 1.
                        if ("ERROR".equals(new String(payload))) {
                            device.setSessionKey(null);
                            throw new SstException(114);
                        }

                        // Byte 5 of the reply header must be 1, while sent headers carry 0 there.
                        if (!(res[5] == 1)) {
                            throw new SstException(110);
                        }

                        byte[] part1 = plain;
                        // The hex round trip makes plain the decryption key; replies under 88
                        // bytes fail there with 115.
                        byte[] part2 = codec.decodeUdpResponse(packet, HexUtils.toHex(plain));
                        // Token path: token bytes XOR decrypted reply; wifi path: random bytes XOR
                        // decrypted reply.
                        byte[] kBytes = HexUtils.xor(part1, part2);
                        key = HexUtils.toHex(kBytes);
                        FileLogger.debug("sstwzs","getKey done");

                        return key;
                    }

                    Date now = new Date();
                    if (now.getTime() - startDate.getTime() > 5 * 1000) {
                        throw new SstException(113);
                    }
                }
            } catch (SocketException e) {
                Log.i("kagreement", "In SstUdpKeyAgreement:" + e);
                throw new SstException(11);
            } catch (IOException e) {
                Log.i("kagreement", "In SstUdpKeyAgreement:" + e);
                // Codec and reply errors keep their own code.
                if (e instanceof SstException) {
                    throw new SstException(((SstException) e).getErrorCode());
                } else if (e instanceof SocketTimeoutException) {
                    throw new SstException(113);
                } else {
                    throw new SstException(111);
                }
            } finally {
                // Runs on every exit once sending succeeded, including the return above.
                socket.close();
            }
        }
        return key;
    }

    /**
     * 解析报文数据
     */
    protected static byte[] unwrapUdpPayload(byte[] data) {
        // Drops the 8-byte header and 16 trailing bytes: an 88-byte reply gives 64 bytes, a
        // 24-byte one gives none.
        byte[] payload = new byte[data.length - 16 - 8];
        System.arraycopy(data, 8, payload, 0, payload.length);
        return payload;
    }

    /**
     * A null secret key returns null before any network access and leaves the device's session key
     * unchanged. The token is not sent; it only serves as the decryption key and XOR operand for
     * the reply.
     */
    public String agreeKeyWithToken(DeviceInfo2 device, int port) throws SstException {
        String key = null;

        String secretKey = device.getSecretKey();
        if (secretKey == null) {
            FileLogger.error("Token is null");
            return key;
        }
        byte[] k1 = HexUtils.fromHex(device.getToken());
        byte[] data = codec.buildUdpPacket(HexUtils.fromHex(secretKey));
        key = exchangeUdpKey(data, device, port, k1);
        // Also stores null when exchangeUdpKey returns null.
        device.setSessionKey(key);
        return key;
    }

    public String agreeKeyWithWifi(KeyStrategy keyStrategy, DeviceInfo2 device, int port) throws SstException {
        String key;
        byte[] mac = HexUtils.fromHex(device.getMac());
        // 协商密钥报文
        // String doKeyAgree 协商密钥输入参数
        String k1 = codec.computeWifiKey(keyStrategy.getSsid(), keyStrategy.getPassword(), mac);

        // These random bytes are encrypted under k1 into the request and later decrypt and XOR the
        // reply.
        byte[] plain = new byte[32];
        SecureRandom r = new SecureRandom();
        r.nextBytes(plain);

        byte[] data = codec.encodeTcpPacket(plain, k1);
        key = exchangeUdpKey(data, device, port, plain);
        device.setSessionKey(key);
        return key;
    }

}
