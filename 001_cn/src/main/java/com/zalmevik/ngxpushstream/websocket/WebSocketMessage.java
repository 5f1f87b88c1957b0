package com.zalmevik.ngxpushstream.websocket;

/**
 * What the client hands its writer to send: the opening handshake, a close with its code, a ping or a pong (which carries the ping's payload back).
 */
public class WebSocketMessage {

    public static class ClientHandshake {
        public final String mHost;
        public String mPath = "/";

        public ClientHandshake(String host) {
            mHost = host;
        }
    }

    public static class Close {
        public final int mCode;

        public Close(int code) {
            mCode = code;
        }
    }

    public static class Ping {
    }

    public static class Pong {
        public byte[] mPayload;
    }
}
