/*
 * Runs LifeCycleBuilder against a JDK HttpServer bound to a free loopback port.
 * RenameResponse.Builder supplies the path, base URL, method and an Authorization header. The
 * server handlers record each request and answer with fixed JSON. The callback appends results to
 * mAnswers, which awaitAnswer polls while idling the main looper. The three tests cover a 200
 * answer parsed into the response type, a 401 answer passed to onError with its body, and a
 * refused connection reported as -1.
 */
package cn.alrebex.it.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.alrebex.it.common.http.builder.LifeCycleBuilder;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LifeCycleBuilderTest {

    /** A response as the app's are written: fields of the body, with its builder inside. */
    public static class RenameResponse {
        public String code;
        public String message;
        public Result result;

        public static class Result {
            public String name;
        }

        /**
         * Subclasses supply only the path, base URL and method; a test can override getPath
         * anonymously to reach another handler.
         */
        static class Builder extends LifeCycleBuilder<RenameResponse> {
            private final String mBaseUrl;

            Builder(String baseUrl) {
                mBaseUrl = baseUrl;
                // The header is checked on the server side, where the handler records its first
                // Authorization value.
                setHttpCustomConfig(HttpConfig.create(false).addHeader("Authorization", "token-1"));
            }

            @Override
            protected String getPath() {
                // Relative path with no leading slash; the base URLs built in the tests end in
                // "/".
                return "v1/room/rename";
            }

            @Override
            protected String getBaseUrl() {
                return mBaseUrl;
            }

            @Override
            protected String getMethod() {
                // Given in lower case, yet the server records the method as "POST".
                return "post";
            }
        }
    }

    private HttpServer mServer;
    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it.
     */
    private final List<String> mRequests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Filled by the callback with either a RenameResponse or an Integer state code, so tests can
     * compare the list as a whole.
     */
    private final List<Object> mAnswers = new ArrayList<>();
    private String mErrorInfo;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, read later through getAddress; backlog 0
        // takes the system default.
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/v1/room/rename", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                // The body is read in full before answering, so the recorded text is the whole
                // JSON the builder sent.
                in.transferTo(body);
            }
            // Each record reads "METHOD header body", which the success test matches by prefix and
            // content.
            mRequests.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("Authorization")
                    + " " + body.toString(StandardCharsets.UTF_8.name()));
            byte[] answer = "{\"code\":\"0\",\"message\":\"ok\",\"result\":{\"name\":\"书房\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        // Answers 401 with a JSON error body and no Content-Type header.
        mServer.createContext("/v1/room/denied", exchange -> {
            byte[] answer = "{\"code\":\"10003\",\"message\":\"token expired\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(401, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        mServer.start();
    }

    @After
    public void stopServer() {
        // Stops at once, with no grace period for open exchanges.
        mServer.stop(0);
    }

    private HttpCallBack<RenameResponse> callBack() {
        return new HttpCallBack<RenameResponse>() {
            @Override
            public void onSuccess(RenameResponse response) {
                mAnswers.add(response);
            }

            @Override
            public void onError(int stateCode, String errorInfo) {
                mAnswers.add(stateCode);
                mErrorInfo = errorInfo;
            }
        };
    }

    private void awaitAnswer() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s; idling the main looper on each round runs
        // callbacks posted to it. On timeout it returns quietly, so the size assertions report the
        // miss.
        for (int i = 0; i < 500 && mAnswers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void requestReachesOnSuccessWithTheParsedBody() throws Exception {
        Map<String, Object> body = new HashMap<>();
        // An int value, so the body must carry it as the number 7 rather than a string.
        body.put("room_id", 7);
        body.put("name", "书房");
        new RenameResponse.Builder("http://127.0.0.1:" + mServer.getAddress().getPort() + "/")
                .addBodyMap(body).build(callBack());
        awaitAnswer();

        assertEquals(1, mAnswers.size());
        RenameResponse response = (RenameResponse) mAnswers.get(0);
        assertEquals("0", response.code);
        assertEquals("书房", response.result.name);
        String request = mRequests.get(0);
        // The recorded request starts with the method, the token from the builder, then a JSON
        // object body.
        assertTrue(request, request.startsWith("POST token-1 {"));
        assertTrue(request, request.contains("\"room_id\":7") && request.contains("\"name\":\"书房\""));
    }

    @Test
    public void errorStatusReachesOnErrorWithTheBody() throws Exception {
        new RenameResponse.Builder("http://127.0.0.1:" + mServer.getAddress().getPort() + "/") {
            @Override
            protected String getPath() {
                return "v1/room/denied";
            }
        }.build(callBack());
        awaitAnswer();
        // The state code passed to onError is the HTTP status, 401.
        assertEquals(List.of(401), mAnswers);
        assertTrue(mErrorInfo, mErrorInfo.contains("\"code\":\"10003\""));
    }

    @Test
    public void refusedConnectionReachesOnError() throws Exception {
        int port;
        // Takes a free port and closes the socket at once, leaving nothing listening there, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        new RenameResponse.Builder("http://127.0.0.1:" + port + "/").build(callBack());
        awaitAnswer();
        // A refused connection reaches onError with state code -1 and no HTTP status.
        assertEquals(List.of(-1), mAnswers);
    }
}
