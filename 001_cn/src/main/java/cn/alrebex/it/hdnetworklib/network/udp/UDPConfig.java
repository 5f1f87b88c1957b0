package cn.alrebex.it.hdnetworklib.network.udp;

/**
 * Settings of the UDP client: the port it listens and broadcasts on, its socket buffers and the
 * handler that receives each message.
 */
public class UDPConfig implements IUDPConfig {

    private int inetPort = DEFAULT_INETPORT;
    private int soSndBuf = DEFAULT_SO_SNDBUF;
    private int soRcvBuf = DEFAULT_SO_RCVBUF;
    private IMessageHandler messageHandler;

    private UDPConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getInetPort() {
        return inetPort;
    }

    public int getSoSndBuf() {
        return soSndBuf;
    }

    public int getSoRcvBuf() {
        return soRcvBuf;
    }

    public IMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(IMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public static class Builder {

        public UDPConfig build() {
            return new UDPConfig();
        }
    }
}
