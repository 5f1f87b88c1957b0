package com.zalmevik.ngxpushstream;

import java.util.List;

/**
 * What a subscription needs: the push server's host and port, the transport, the channels and the token,
 * and how long to wait for data before the connection counts as idle.
 */
public class PushMessageParams {

    public enum PushMethod {
        LONGPOLLING,
        WEBSOCKET
    }

    /** Milliseconds a read waits for data. */
    private static final int DEFAULT_WAIT_DATA_TIMEOUT = 60 * 1000;

    private final String host;
    private final int port;
    private final PushMethod pushMethod;
    private final List<String> channels;
    private final String token;

    public PushMessageParams(String host, int port, PushMethod pushMethod, List<String> channels, String token) {
        this.host = host;
        this.port = port;
        this.pushMethod = pushMethod;
        this.channels = channels;
        this.token = token;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public PushMethod getPushMethod() {
        return pushMethod;
    }

    public List<String> getChannels() {
        return channels;
    }

    public String getToken() {
        return token;
    }

    public int getWaitDataTimeout() {
        return DEFAULT_WAIT_DATA_TIMEOUT;
    }
}
