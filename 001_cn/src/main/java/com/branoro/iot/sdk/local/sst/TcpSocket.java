package com.branoro.iot.sdk.local.sst;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * A TCP connection to a device, which counts the secure channel's send and receive sequence numbers.
 */
public class TcpSocket extends Socket {

    private int sendSeq;
    private int recvSeq;

    /**
     * Connects within the timeout; false when the device cannot be reached.
     */
    public boolean tryConnect(InetSocketAddress address, int timeout) {
        try {
            connect(address, timeout);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void write(byte[] data) throws IOException {
        getOutputStream().write(data);
        getOutputStream().flush();
    }

    public int read(byte[] buffer) throws IOException {
        return getInputStream().read(buffer);
    }

    public int getSendSeq() {
        return sendSeq;
    }

    public void setSendSeq(int sendSeq) {
        this.sendSeq = sendSeq;
    }

    public int getRecvSeq() {
        return recvSeq;
    }

    public void setRecvSeq(int recvSeq) {
        this.recvSeq = recvSeq;
    }
}
