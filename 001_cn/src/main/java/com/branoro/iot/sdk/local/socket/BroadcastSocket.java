package com.branoro.iot.sdk.local.socket;

import java.net.DatagramSocket;
import java.net.SocketException;

/**
 * The UDP socket the SDK finds and hears devices with; broadcasting is turned on per send.
 */
public class BroadcastSocket extends DatagramSocket {

    public BroadcastSocket() throws SocketException {
        super();
    }

    public BroadcastSocket(int port) throws SocketException {
        super(port);
    }

    public void setBroadcastEnabled(boolean enabled) throws SocketException {
        setBroadcast(enabled);
    }
}
