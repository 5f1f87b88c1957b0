/*
 * Runs a key agreement with a device over an already open TcpSocket. Both public methods build a
 * request through SstPacketCodec and hand it to exchangeTcpKey. That method writes the request,
 * reads a 72-byte reply and passes the reply to SstTcpKeyDecoder together with a secret the caller
 * chose, and the hex of the decoded key is then saved in KeyManager against the socket. The token
 * path passes the device's token bytes as that secret, and the wifi path passes 32 fresh random
 * bytes that it also encrypts into the request. Failures reach the caller as SstException codes,
 * some after a 3-second pause.
 */
package com.branoro.iot.sdk.local.sst.keyagreement;

import com.branoro.iot.sdk.common.utils.FileLogger;
import com.branoro.iot.sdk.local.sst.TcpSocket;
import com.branoro.iot.sdk.local.codec.HexUtils;
import com.branoro.iot.sdk.local.sst.crypto.SstTcpKeyDecoder;
import com.branoro.iot.sdk.local.device.DeviceInfo2;
import com.branoro.iot.sdk.local.device.KeyManager;
import com.branoro.iot.sdk.local.device.KeyStrategy;
import com.branoro.iot.sdk.local.sst.exception.SstException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.security.SecureRandom;
import java.util.Arrays;

public class SstKeyAgreement {
    private SstPacketCodec codec;

    public SstKeyAgreement() {
        codec = new SstPacketCodec();
    }

    /**
     * 发送KEY报文
     */
    private String exchangeTcpKey(byte[] data, byte[] plain, TcpSocket tcpSocket, DeviceInfo2 device)
            throws SstException {
        String key = null;
        try {
            OutputStream os = tcpSocket.getOutputStream();
            os.write(data);

            // The timeout is set after the write, so it bounds each read: a read blocking over 5
            // seconds raises SocketTimeoutException and ends as code 113.
            tcpSocket.setSoTimeout(5 * 1000);
            FileLogger.info("getKeyTcp"+" 0 start"+" tcpSocket:"+tcpSocket);
            FileLogger.info("getKeyTcp"+" data len:"+ data.length);
            // Only the first 72 of the 128 bytes are ever filled, because each read asks for at
            // most 72 - end bytes.
            byte[] datas = new byte[128];
            // Reads until 72 bytes have arrived. Fewer bytes at end of stream fail with
            // code 11.
            int end = 0;
            int n;
            while (end < 72 && (n = tcpSocket.getInputStream().read(datas, end, 72 - end)) != -1) {
                end += n;
            }
            FileLogger.info("sstwzs", "getKeyTcp"+" 1"+"  len:"+end);
            if(end < 72) {
                throw new SstException(11);
            }
            SstTcpKeyDecoder decoder = new SstTcpKeyDecoder();
            // Exactly 72 bytes reach the decoder, since end cannot pass 72 and a shorter reply
            // already failed above.
            byte[] tcpkey = decoder.decode(Arrays.copyOfRange(datas, 0, end), device, tcpSocket, plain);
            key = HexUtils.toHex(tcpkey);

        } catch (java.net.SocketException ex){
            waitAfterFailure();
            FileLogger.error("getKeyTcp"+" KEYAGREEMENT_FAIL"+" tcpSocket:"+tcpSocket);
            throw new SstException(11);
        } catch (IOException ex) {
            // The code-11 SstException thrown above lands here too, as SstException is an
            // IOException; it gets the 3-second pause and is rethrown with the same code.
            if(ex instanceof SstException) {
                FileLogger.error("getKeyTcp"+" SstException："+((SstException)ex).getErrorCode()+" tcpSocket:"+tcpSocket);
                waitAfterFailure();
                throw new SstException(((SstException)ex).getErrorCode());
            } else if(ex instanceof SocketTimeoutException) {
                FileLogger.error("getKeyTcp"+" RECVTIMEOUT"+" tcpSocket:"+tcpSocket);
                throw new SstException(113);
            } else {
                FileLogger.error("Write or Read failed in SstTcpKeyAgreement" + ex);
                throw new SstException(111);
            }
        }
        return key;
    }

    /**
     * Waits 3s after a failed key agreement.
     */
    private void waitAfterFailure(){
        FileLogger.info("mySleep 3000");
        try {
            // An interrupt ends the pause early. It is not rethrown, but the thread's interrupt
            // status is set again.
            Thread.sleep(3*1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }


    /**
     *  密钥协商接口
     */
    public String doKeyAgreeWithToken(DeviceInfo2 device, TcpSocket tcpSocket) throws SstException {
        // A null device or null secret key returns null without touching the socket or KeyManager.
        String socketKey = null;

        if (device == null) {
            FileLogger.error("device is null");
            return socketKey;
        }

        String secretKey = device.getSecretKey();
        if (secretKey == null) {
            FileLogger.error("Token is null");
            return socketKey;
        }

        // The token bytes are not sent; they only go to the decoder as its secret.
        byte[] k1 = HexUtils.fromHex(device.getToken());

        // 协商密钥报文
        FileLogger.debug(" sstwzs", "doKeyAgree " +
                " ip:" + device.getIp() +
                " udpid:" + device.getUdpKey());
        // The request is the 8-byte header followed by the decoded secret key bytes.
        byte[] sstData = codec.buildUdpPacket(HexUtils.fromHex(secretKey));

        if (sstData != null) {

            socketKey = exchangeTcpKey(sstData, k1, tcpSocket, device);

            //save socket session key
            KeyManager.getInstance().saveSocketKey(tcpSocket, socketKey);
        }
        return socketKey;
    }

    /**
     * 使用wifi信息协商密钥
     */
    public String doKeyAgreeWithWifi(KeyStrategy keyStrategy, DeviceInfo2 device, TcpSocket tcpSocket)
            throws SstException {
        String key = null;
        byte[] mac = HexUtils.fromHex(device.getMac());

        // 验证key策略是否正确
        if (keyStrategy == null || keyStrategy.getSsid() == null
                || keyStrategy.getPassword() == null || mac == null) {
            return key;
        }

        // 协商密钥报文
        // String doKeyAgree 协商密钥输入参数
        String k1 = codec.computeWifiKey(keyStrategy.getSsid(), keyStrategy.getPassword(), mac);
        FileLogger.debug( "doKeyAgree wifi" + " String k computed");
        // These random bytes are encrypted under k1 into the request and also handed to the
        // decoder, so the same array serves both steps.
        byte[] plain = new byte[32];
        SecureRandom r = new SecureRandom();
        r.nextBytes(plain);

        byte[] data = codec.encodeTcpPacket(plain, k1);
        key = exchangeTcpKey(data, plain, tcpSocket, device);

        //save socket session key.
        KeyManager.getInstance().saveSocketKey(tcpSocket, key);
        FileLogger.info("sstwzs", "doKeyAgree wifi key agreed");

        return key;
    }

}
