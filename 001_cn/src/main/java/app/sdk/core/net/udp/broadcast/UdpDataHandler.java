package app.sdk.core.net.udp.broadcast;

/**
 * Takes the datagrams UdpBroadcast receives.
 */
public interface UdpDataHandler {

    void onReceive(byte[] data, String ip);
}
