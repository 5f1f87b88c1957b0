package com.zalmevik.ngxpushstream.websocket;

/**
 * A protocol fault on the WebSocket link (bad handshake answer or bad frame).
 */
public class WebSocketException extends Exception {

    public WebSocketException(String message) {
        super(message);
    }
}
