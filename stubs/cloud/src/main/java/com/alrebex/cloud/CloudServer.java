/*
 * Generates its own 1024-bit RSA pair, optionally seeds CloudState from a file, and runs three
 * line servers and an HTTP API that share that state. A client must open the security channel
 * first: the security server decrypts the line and stores the uuid's AES key, and an encrypted
 * cloud packet from a uuid with no stored key gets the plain -81004 answer. The LB server only
 * names the cloud port. On the cloud channel each connection gets one Session, whose key is reset
 * from the packet's uuid on every line. Each line is decrypted and unwrapped from mdp_msg, then
 * passed to Methods.dispatch, and the reply goes back over that Session. Pushes from Methods reach
 * only the Sessions of logged-in users, and a Session is removed when its connection closes.
 */
package com.alrebex.cloud;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Closeable;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's cloud: one process on 127.0.0.1 with the security server, the LB
 * server, the cloud's TCP channel and the user centre's HTTP API, on ephemeral ports, with its
 * own RSA key pair. Wire formats: {@link CloudProtocol}; methods: {@link Methods}; HTTP paths:
 * {@link HttpApi}.
 */
public final class CloudServer implements Closeable {

    private final KeyPair keyPair;
    private final int keyBytes;
    private final CloudState state = new CloudState();
    private final Methods methods;
    /** uuid -> AES key from the security channel. */
    private final Map<String, String> channelKeys = new ConcurrentHashMap<>();
    private final Map<LineServer.Connection, Session> sessions = new ConcurrentHashMap<>();
    private final LineServer sec;
    private final LineServer lb;
    private final LineServer cloud;
    private final HttpApi http;

    private CloudServer(String seed) throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        keyPair = gen.generateKeyPair();
        keyBytes = ((RSAPublicKey) keyPair.getPublic()).getModulus().bitLength() / 8;
        if (seed != null) {
            state.load(seed);
        }
        methods = new Methods(state, this::push);
        sec = new LineServer("sec", this::onSecLine);
        lb = new LineServer("lb", this::onLbLine);
        cloud = new LineServer("cloud", new LineServer.Handler() {
            @Override
            public void onLine(LineServer.Connection c, String line) throws Exception {
                onCloudLine(c, line);
            }

            @Override
            public void onClose(LineServer.Connection c) {
                sessions.remove(c);
            }
        });
        http = new HttpApi(state);
    }

    /** Starts on 127.0.0.1 with ephemeral ports; seed is a JSON file path or null. */
    public static CloudServer start(String seedJsonPathOrNull) {
        try {
            return new CloudServer(seedJsonPathOrNull);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in cloud failed to start: " + e, e);
        }
    }

    /** Points the app's settings (the iot.* system properties) at this server. */
    public void applySystemProperties() {
        String base = "http://127.0.0.1:" + httpPort() + "/";
        System.setProperty("iot.api.base_url", base);
        System.setProperty("iot.api.user_url", base);
        System.setProperty("iot.api.agreement_url", base);
        System.setProperty("iot.api.upgrade_url", base);
        System.setProperty("iot.api.service_url", base);
        System.setProperty("iot.ucenter.url", base);
        System.setProperty("iot.tv.discover.host", "127.0.0.1");
        System.setProperty("iot.cloud.lb.host", "127.0.0.1");
        System.setProperty("iot.cloud.lb.port", String.valueOf(lbPort()));
        System.setProperty("iot.cloud.sec.host", "127.0.0.1");
        System.setProperty("iot.cloud.sec.port", String.valueOf(secPort()));
        System.setProperty("iot.cloud.pub_key", publicKey());
        System.setProperty("iot.router.host", "127.0.0.1:" + httpPort());
    }

    public int httpPort() {
        return http.port();
    }

    public int lbPort() {
        return lb.port();
    }

    public int secPort() {
        return sec.port();
    }

    /** The port the LB answer names. */
    public int cloudPort() {
        return cloud.port();
    }

    /** Base64 X.509 (DER) of the public key, as the app's Config holds keys. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** The SMS code last sent to this phone number, or null. */
    public String lastSmsCode(String phone) {
        return http.lastSmsCode(phone);
    }

    /** Drops every open client connection of the cloud channel, as a lost network would. */
    public void dropConnections() {
        cloud.dropConnections();
    }

    @Override
    public void close() {
        http.close();
        cloud.close();
        lb.close();
        sec.close();
    }

    // ---- security and LB servers ----

    private void onSecLine(LineServer.Connection c, String line) {
        if (heartbeat(c, line)) {
            return;
        }
        int reqId = 0;
        int code = 0;
        String msg = "success";
        try {
            JsonObject req = CloudProtocol.parse(CloudProtocol.rsaDecrypt(keyPair.getPrivate(), keyBytes, line));
            reqId = req.get("req_id").getAsInt();
            JsonObject params = req.getAsJsonObject("params");
            String uuid = CloudState.str(params, "uuid");
            String key = CloudState.str(params, "key");
            if (uuid == null || key == null || (key.length() != 16 && key.length() != 24 && key.length() != 32)) {
                throw new IllegalArgumentException("uuid or key missing");
            }
            channelKeys.put(uuid, key);
        } catch (Exception e) {
            code = Methods.ERR_PARAM;
            msg = "参数非法";
        }
        c.send(CloudProtocol.reply(reqId, "create_security_channel", code, msg, new JsonObject()).toString());
    }

    private void onLbLine(LineServer.Connection c, String line) {
        if (heartbeat(c, line)) {
            return;
        }
        JsonObject req = CloudProtocol.parse(line);
        int reqId = req == null || !req.has("req_id") ? 0 : req.get("req_id").getAsInt();
        JsonObject result = new JsonObject();
        result.addProperty("ip", "127.0.0.1");
        result.addProperty("port", cloud.port());
        c.send(CloudProtocol.reply(reqId, "lb", 0, "success", result).toString());
    }

    private static boolean heartbeat(LineServer.Connection c, String line) {
        if (line.equals(CloudProtocol.HEARTBEAT_REQUEST)) {
            c.send(CloudProtocol.HEARTBEAT_REPLY);
            return true;
        }
        return false;
    }

    // ---- cloud channel ----

    private void onCloudLine(LineServer.Connection c, String line) throws Exception {
        if (heartbeat(c, line)) {
            return;
        }
        JsonObject packet = CloudProtocol.parse(line);
        String uuid = CloudState.str(packet, "uuid");
        String key = uuid == null ? null : channelKeys.get(uuid);
        JsonObject body;
        if ("true".equals(CloudState.str(packet, "encry"))) {
            if (key == null) {
                JsonObject err = CloudProtocol.reply(0, null, -81004, "重新鉴权", null);
                c.send(CloudProtocol.plainPacket(uuid, err));
                return;
            }
            body = CloudProtocol.parse(CloudProtocol.aesDecrypt(key, CloudState.str(packet, "content")));
        } else {
            body = packet.has("content") && packet.get("content").isJsonObject() ? packet.getAsJsonObject("content") : packet;
        }
        Session s = sessions.computeIfAbsent(c, k -> new Session(k, uuid));
        s.key = key;
        boolean mdp = "mdp_msg".equals(CloudState.str(body, "method"));
        JsonObject service = mdp ? body.getAsJsonObject("params").getAsJsonObject("content") : body;
        int reqId = service.has("req_id") ? service.get("req_id").getAsInt() : body.get("req_id").getAsInt();
        String method = CloudState.str(service, "method");
        // params given as an array (a batch: 3d_music_device_auth_batch) reach the handler as their "list"
        JsonObject params = service.has("params") && service.get("params").isJsonObject() ? service.getAsJsonObject("params")
                : Methods.obj("list", service.has("params") && service.get("params").isJsonArray() ? service.get("params") : null);
        JsonObject reply;
        try {
            JsonElement result = methods.dispatch(new Methods.Call(method, CloudState.str(service, "nodeid"), params, s.userId, s));
            reply = CloudProtocol.reply(reqId, method, 0, "success", result == null ? new JsonObject() : result);
        } catch (Methods.CloudError e) {
            reply = CloudProtocol.reply(reqId, method, e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            reply = CloudProtocol.reply(reqId, method, Methods.ERR_PARAM, "参数非法", null);
        }
        reply.addProperty("session_id", s.id);
        if (mdp) {
            reply = CloudProtocol.mdp(reqId, "R2P", s.userId, reply);
        }
        s.send(reply);
    }

    private void push(Collection<Long> userIds, String method, JsonObject content) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.userId != 0 && userIds.contains(s.userId)) {
                s.push(method, content);
            }
        }
    }

    List<Session> sessionsOf(long userId) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions.values()) {
            if (s.userId == userId) {
                out.add(s);
            }
        }
        return out;
    }

    /** One client connection on the cloud channel. */
    final class Session {
        final LineServer.Connection connection;
        final String uuid;
        final String id = CloudState.token();
        volatile String key;
        volatile long userId;
        /** dr_subscibe_push: the app asks for device pushes after its first full pull. */
        volatile boolean subscribed;
        private JsonObject client = new JsonObject();

        Session(LineServer.Connection connection, String uuid) {
            this.connection = connection;
            this.uuid = uuid;
        }

        CloudServer server() {
            return CloudServer.this;
        }

        void login(long userId, JsonObject clientParams) {
            this.userId = userId;
            this.client = clientParams.deepCopy();
            this.client.addProperty("login_time", CloudState.now());
        }

        void logout() {
            userId = 0;
        }

        JsonObject clientInfo() {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", userId);
            o.addProperty("uuid", uuid);
            o.addProperty("ios_type", CloudState.str(client, "os_type"));
            o.addProperty("hardware_version", CloudState.str(client, "hardware_version"));
            o.addProperty("phone_name", CloudState.str(client, "phone_name"));
            o.addProperty("login_time", client.has("login_time") ? client.get("login_time").getAsLong() : 0);
            return o;
        }

        void push(String method, JsonObject content) {
            send(CloudProtocol.mdp(0, "R2P", userId, content));
        }

        void send(JsonObject body) {
            try {
                connection.send(key == null ? CloudProtocol.plainPacket(uuid, body) : CloudProtocol.securePacket(uuid, key, body));
            } catch (Exception e) {
                System.err.println("[cloud] send failed: " + e);
            }
        }
    }

    /** The start command: {@code java com.alrebex.cloud.CloudServer [seed.json]}; runs until killed. */
    public static void main(String[] args) throws Exception {
        CloudServer s = start(args.length > 0 ? args[0] : null);
        System.out.println("stand-in cloud on 127.0.0.1: http=" + s.httpPort() + " lb=" + s.lbPort() + " sec=" + s.secPort()
                + " cloud=" + s.cloudPort());
        System.out.println("public key: " + s.publicKey());
        Thread.currentThread().join();
    }
}
