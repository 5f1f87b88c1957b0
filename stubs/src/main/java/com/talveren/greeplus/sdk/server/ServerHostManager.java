package com.talveren.greeplus.sdk.server;

/**
 * Stand-in for the air-conditioner vendor SDK's choice of cloud server: it keeps the chosen mode, which no
 * vendor cloud reads here.
 */
public class ServerHostManager {

    private static final ServerHostManager INSTANCE = new ServerHostManager();
    private volatile int serverHost;

    public static ServerHostManager getInstance() {
        return INSTANCE;
    }

    public void setServerHost(int serverHost) {
        this.serverHost = serverHost;
    }

    public int getServerHost() {
        return serverHost;
    }
}
