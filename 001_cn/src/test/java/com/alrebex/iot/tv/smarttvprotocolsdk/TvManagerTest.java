/*
 * Plays a TV on loopback. A UDP thread answers discovery packets with a device id, and a TCP
 * thread answers each AES-encrypted command line with an encrypted reply, both on one port. The
 * system property set before the threads start points discovery at loopback. One test drives
 * TvManager from not-connected through tryConnect to a command's answer; the other sends a
 * discovery answer straight to a DiscoverClientTemp. Callbacks fire on other threads, so they put
 * strings into blocking queues that the tests poll with timeouts.
 */
package com.alrebex.iot.tv.smarttvprotocolsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrebex.iot.tv.smarttvprotocolsdk.discover.DiscoverClientTemp;
import com.alrebex.iot.tv.smarttvprotocolsdk.discover.UDPModel;
import com.alrebex.iot.tv.smarttvprotocolsdk.utils.encrypt.AESCipher;

import io.netty.channel.Channel;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** Discovery and the command link against a TV played on loopback. */
@RunWith(RobolectricTestRunner.class)
public class TvManagerTest {
    /**
     * Discovery and the command link share this port number, one over UDP and one over TCP.
     */
    private static final int TV_PORT = 10277;
    /**
     * The key and IV must match what the client encrypts with, or the TV thread cannot read
     * commands; the IV is 16 characters, one AES block.
     */
    private static final String KEY = "YOUR_AES_KEY_PLACEHOLDER_32CHARS";
    private static final String IV = "1234567890123456";
    /**
     * Static so that stopTv can close them; closing the UDP socket makes receive throw, which ends
     * the discover thread.
     */
    private static DatagramSocket udp;
    private static ServerSocket tcp;

    /** Answers discovery as "tv-1"; answers each command line with {code:0, method, req_id}. */
    @BeforeClass
    public static void startTv() throws Exception {
        System.setProperty("iot.tv.discover.host", "127.0.0.1");
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        udp = new DatagramSocket(TV_PORT, loopback);
        // A backlog of one is enough, since the test opens a single connection.
        tcp = new ServerSocket(TV_PORT, 1, loopback);
        Thread discover = new Thread(() -> {
            byte[] buf = new byte[512];
            // Loops until stopTv closes the socket.
            while (!udp.isClosed()) {
                try {
                    DatagramPacket in = new DatagramPacket(buf, buf.length);
                    udp.receive(in);
                    // Only the received length is parsed, because the buffer is reused and may
                    // still hold bytes from a longer packet.
                    if (UDPModel.from(java.util.Arrays.copyOf(buf, in.getLength())).getOp() == UDPModel.DISCOVER) {
                        byte[] out = new UDPModel(UDPModel.DISCOVER, 1, 1, "{\"deviceid\":\"tv-1\"}").getBytes();
                        // Replies to the sender's own address and port.
                        udp.send(new DatagramPacket(out, out.length, in.getSocketAddress()));
                    }
                } catch (Exception e) {
                    // Any failure, including the close in stopTv, ends the thread.
                    return;
                }
            }
        });
        Thread link = new Thread(() -> {
            // Same transformation as the client: AES/CBC with PKCS7 padding from the BC provider.
            AESCipher aes = new AESCipher("AES/CBC/PKCS7Padding", "BC", "AES");
            // Serves only the first connection it accepts, and closes it when reading ends.
            try (Socket socket = tcp.accept()) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                OutputStream out = socket.getOutputStream();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line is one encrypted command, trimmed after decryption and before it
                    // is parsed as JSON.
                    JSONObject cmd = new JSONObject(aes.decrypt(KEY, IV, line).trim());
                    // Echoes the request's method and req_id, so a keycode command with req_id 7
                    // gets {code:0, method:"keycode", req_id:7}. The test's command has no req_id,
                    // so TvManager must add one, or getInt throws and the link ends.
                    JSONObject answer = new JSONObject().put("code", 0).put("method", cmd.getString("method"))
                            .put("req_id", cmd.getInt("req_id"));
                    // A newline ends each reply, matching the line-by-line reading on this side.
                    out.write((aes.encrypt(KEY, IV, answer.toString()) + "\n").getBytes(StandardCharsets.UTF_8));
                    out.flush();
                }
            } catch (Exception e) {
                // the link ends with the test
            }
        });
        // Daemon threads do not keep the JVM alive once the tests finish.
        discover.setDaemon(true);
        link.setDaemon(true);
        discover.start();
        link.start();
    }

    @AfterClass
    public static void stopTv() throws Exception {
        // Closing both sockets makes a blocked receive or accept throw.
        udp.close();
        tcp.close();
    }

    @Test
    public void findsTheTvConnectsAndGetsTheAnswerToACommand() throws Exception {
        TvManager tv = TvManager.getInstance();
        tv.init(RuntimeEnvironment.getApplication());
        BlockingQueue<String> results = new ArrayBlockingQueue<>(4);

        // Before tryConnect, sendMsg reports code -1 through its callback.
        tv.sendMsg("{\"method\":\"keycode\"}", (code, info) -> results.add(code + " " + info));
        // poll returns null on timeout, which fails this equality instead of hanging.
        assertEquals("-1 tv not connected", results.poll(1, TimeUnit.SECONDS));

        tv.tryConnect("tv-1", (code, str) -> results.add(code + " " + str));
        // Success is code 0 with the device id, once discovery has found tv-1 on loopback.
        assertEquals("0 tv-1", results.poll(10, TimeUnit.SECONDS));

        tv.sendMsg("{\"method\":\"keycode\",\"params\":{\"code\":\"4\"}}", (code, info) -> results.add(code + " " + info));
        // Each queued answer is the code, a space, then the TV's JSON reply.
        String answer = results.poll(10, TimeUnit.SECONDS);
        assertTrue(answer, answer.startsWith("0 "));
        // substring(2) skips "0 ", leaving the JSON.
        JSONObject json = new JSONObject(answer.substring(2));
        assertEquals(0, json.getInt("code"));
        assertEquals("keycode", json.getString("method"));
        tv.releaseAll();
    }

    @Test
    public void theTempClientTellsOfATvThatAnswersOnItsPort() throws Exception {
        DiscoverClientTemp client = new DiscoverClientTemp();
        BlockingQueue<String> found = new ArrayBlockingQueue<>(4);
        client.setDiscoverListener((code, info) -> found.add(code + " " + info.getDeviceUid() + " " + info.getIp()));
        // The channel may not be set when the constructor returns, so the private mChannel field
        // is polled up to 100 × 100 ms = 10 s to learn the bound port.
        Field bound = DiscoverClientTemp.class.getDeclaredField("mChannel");
        bound.setAccessible(true);
        for (int i = 0; i < 100 && bound.get(client) == null; i++) {
            Thread.sleep(100);
        }
        // The channel's local address gives the port the client is listening on.
        int port = ((InetSocketAddress) ((Channel) bound.get(client)).localAddress()).getPort();
        byte[] out = new UDPModel(UDPModel.DISCOVER, 1, 1, "{\"deviceid\":\"tv-2\"}").getBytes();
        try (DatagramSocket answer = new DatagramSocket()) {
            // Sent from a throwaway socket on loopback, so the listener must report the sender's
            // IP as 127.0.0.1.
            answer.send(new DatagramPacket(out, out.length, InetAddress.getByName("127.0.0.1"), port));
        }
        assertEquals("0 tv-2 127.0.0.1", found.poll(10, TimeUnit.SECONDS));
    }
}
