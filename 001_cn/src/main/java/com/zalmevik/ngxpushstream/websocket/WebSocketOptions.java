package com.zalmevik.ngxpushstream.websocket;

/**
 * Limits and socket settings of the WebSocket link.
 */
public class WebSocketOptions {

    private int maxFramePayloadSize = 128 * 1024;
    private int maxMessagePayloadSize = 128 * 1024;
    private int socketReceiveTimeout = 200;
    private boolean tcpNoDelay = true;
    private boolean validateIncomingUtf8 = true;

    public int getMaxFramePayloadSize() {
        return maxFramePayloadSize;
    }

    public int getMaxMessagePayloadSize() {
        return maxMessagePayloadSize;
    }

    public int getSocketReceiveTimeout() {
        return socketReceiveTimeout;
    }

    public void setSocketReceiveTimeout(int socketReceiveTimeout) {
        this.socketReceiveTimeout = socketReceiveTimeout;
    }

    public boolean getTcpNoDelay() {
        return tcpNoDelay;
    }

    public boolean getValidateIncomingUtf8() {
        return validateIncomingUtf8;
    }
}
