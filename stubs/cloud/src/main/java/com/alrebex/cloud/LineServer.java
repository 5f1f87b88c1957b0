package com.alrebex.cloud;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's cloud: a TCP server on 127.0.0.1 speaking newline-framed UTF-8 text,
 * as the app's Netty client (LineBasedFrameDecoder, StringEncoder) does. One thread per
 * connection.
 */
final class LineServer implements Closeable {

    interface Handler {
        void onLine(Connection c, String line) throws Exception;

        default void onClose(Connection c) {
        }
    }

    static final class Connection {
        private final Socket socket;
        private final OutputStream out;
        /** What the handler keeps for this connection. */
        volatile Object attachment;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(String line) {
            try {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }

        boolean isOpen() {
            return !socket.isClosed();
        }
    }

    private final ServerSocket server;
    private final Handler handler;
    private final String name;
    private final Set<Connection> connections = ConcurrentHashMap.newKeySet();

    LineServer(String name, Handler handler) throws IOException {
        this.name = name;
        this.handler = handler;
        this.server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread t = new Thread(this::acceptLoop, "cloud-" + name + "-accept");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    Set<Connection> connections() {
        return connections;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                Connection c = new Connection(s);
                connections.add(c);
                Thread t = new Thread(() -> readLoop(c, s), "cloud-" + name + "-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!server.isClosed()) {
                    System.err.println("[cloud] " + name + " accept: " + e);
                }
            }
        }
    }

    private void readLoop(Connection c, Socket s) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                try {
                    handler.onLine(c, line.trim());
                } catch (Exception e) {
                    System.err.println("[cloud] " + name + " failed on a frame: " + e);
                }
            }
        } catch (IOException ignored) {
            // connection dropped
        } finally {
            connections.remove(c);
            c.close();
            handler.onClose(c);
        }
    }

    /** Drops every open connection, as a failing network would; the port stays open. */
    void dropConnections() {
        for (Connection c : connections) {
            c.close();
        }
    }

    @Override
    public void close() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
        dropConnections();
    }
}
