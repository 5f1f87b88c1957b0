package com.dorlavex.yaokansdk.model;

/**
 * The cloud's init answer: the host and port of its message link.
 */
public class InitR {

    private String host;
    private int port;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }
}
