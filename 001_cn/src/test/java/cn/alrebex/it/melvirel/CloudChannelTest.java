/*
 * Runs the cloud channel end to end against a CloudServer started from a JSON seed, with its
 * settings applied as system properties. Most tests share three helpers. connectToCloud brings up
 * Wi-Fi and makes the remotes, loginToCloud gets an access token over HTTP and then logs in over
 * the channel, and query sends one request and waits for its reply. RemoteFactory.release after
 * each test tears the remotes down, so every test starts from a new connection. The heartbeat and
 * UDP tests build their own objects instead of using the shared connection.
 */
package cn.alrebex.it.melvirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.assist.HeartbeatManager;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.melvirel.external.RemoteFactory;
import cn.alrebex.it.melvirel.external.RemoteNotifier;
import cn.alrebex.it.melvirel.network.central.UDPMsgHandler;
import cn.alrebex.it.melvirel.network.central.proxy.IUDPCallBack;
import cn.alrebex.it.melvirel.remote.CloudRemote;
import cn.alrebex.it.melvirel.request.LoginActionResponse;
import cn.alrebex.it.melvirel.request.LoginTokenRequest;

import com.alrebex.cloud.CloudServer;
import com.google.gson.JsonObject;

import com.alrebex.iot.AppDriver;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The cloud channel against the stand-in cloud: LB lookup, security channel and token login, a
 * reply through AsyncQuery, a push to its listener, a refusal, and a dropped connection; and the
 * heartbeats of a remote taken off the heartbeat manager; and a UDP reply reaching the request
 * waiting on its req_id.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudChannelTest {

    /**
     * Shared by all tests and closed once, after the last one.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        // The seed is copied from the classpath to a temporary file because CloudServer.start
        // takes a file path.
        Path seed = Files.createTempFile("cloud-seed", ".json");
        try (InputStream in = CloudChannelTest.class.getResourceAsStream("cloud-seed.json")) {
            Files.copy(in, seed, StandardCopyOption.REPLACE_EXISTING);
        }
        cloud = CloudServer.start(seed.toString());
        // Applied once, before any test makes a remote.
        cloud.applySystemProperties();
    }

    @AfterClass
    public static void stopCloud() {
        cloud.close();
    }

    @After
    public void release() {
        RemoteFactory.release();
    }

    @Test
    public void connectsThroughLbAndSecurityChannel_logsInWithToken_replyComesThroughAsyncQuery() throws Exception {
        LoginActionResponse login = loginToCloud();

        assertEquals(5001, login.getUser_id());
        assertFalse(login.getToken().isEmpty());
        assertTrue(RemoteProxy.getInstance().isLogined(RemoteProxy.REMOTE_CLOUD));
    }

    @Test
    public void pushedMdpMessageReachesTheListenerRegisteredForIt() throws Exception {
        loginToCloud();
        List<String> pushes = new CopyOnWriteArrayList<>();
        // The listener is registered for switch-1 only and is called with a method and data, which
        // it joins with a space for the checks below.
        RemoteNotifier.getInstance().registerDeviceUpdateListener(Collections.singletonList("switch-1"),
                (method, data) -> pushes.add(method + " " + data));

        JsonObject set = new JsonObject();
        set.addProperty("device_uuid", "switch-1");
        set.add("attribute", GsonUtil.str2JsonObj("{\"switch\":1}"));
        // A dm_set on switch-1 makes the cloud push a status report to the listener; the query's
        // own reply is not checked.
        query("dm_set", set);

        await(() -> !pushes.isEmpty());
        String push = pushes.get(0);
        assertTrue(push, push.startsWith("dr_report_dev_status "));
        // Everything after the first space is parsed: its content property is read as a string and
        // the result object is taken from that; its switch attribute must be the 1 that was set.
        JsonObject result = GsonUtil.getResultJsonObj(GsonUtil.getStrJsonProp("content", push.substring(push.indexOf(' ') + 1)));
        assertEquals(1, result.getAsJsonObject("attribute").get("switch").getAsInt());
    }

    @Test
    public void refusedRequestReachesTheFailureWithTheHelpersText() throws Exception {
        // Connected but not logged in, so the cloud refuses the profile request with -83005; the
        // response is null, and the helper maps the code to its message.
        connectToCloud();

        Object[] reply = query("um_get_user_profile", new JsonObject());

        assertEquals(-83005, reply[0]);
        assertNull(reply[2]);
        assertEquals("用户未登录", RemoteProxyHelper.getErrorMsg((Integer) reply[0]));
    }

    @Test
    public void droppedConnectionIsNoticedAndTheMachineConnectsAndLogsInAgain() throws Exception {
        loginToCloud();
        List<Integer> states = new CopyOnWriteArrayList<>();
        // Every state change of the cloud remote is recorded in order.
        RemoteProxy.getInstance().registerStateListener(RemoteProxy.REMOTE_CLOUD, states::add);

        // Closes the open connections from the server side, so the client has to notice the drop
        // on its own.
        cloud.dropConnections();

        // Waits until state 2 has been seen and the latest state is 8. Because indexOf gives -1
        // when absent, state 3 must also be present after the first 2. The profile request
        // afterwards needs the reconnect to have logged in again.
        await(() -> states.contains(2) && states.get(states.size() - 1) == 8);
        assertTrue(states.toString(), states.indexOf(3) > states.indexOf(2));
        assertEquals(0, query("um_get_user_profile", new JsonObject())[0]);
    }

    @Test
    public void remoteTakenOffTheHeartbeatManagerGetsNoMoreHeartbeats() throws Exception {
        AtomicInteger sent = new AtomicInteger();
        AtomicReference<Looper> heartbeatLooper = new AtomicReference<>();
        // Overrides sendHeartbeat to count calls and record the looper it runs on, with nothing
        // sent.
        CloudRemote remote = new CloudRemote() {
            @Override
            public void sendHeartbeat() {
                heartbeatLooper.set(Looper.myLooper());
                sent.incrementAndGet();
            }
        };
        HeartbeatManager heartbeats = new HeartbeatManager(RuntimeEnvironment.getApplication());
        heartbeats.addRemote(remote);
        // After state 5 on a registered remote, the first heartbeat is awaited.
        remote.notifyStateChanged(5);
        await(() -> sent.get() == 1);

        heartbeats.removeRemote(remote);
        // Moving the heartbeat looper's clock on by 60 seconds runs any heartbeat still scheduled.
        // Cycling the state from 2 back to 5 then checks that the removed remote does not start
        // again, so the count stays at 1.
        shadowOf(heartbeatLooper.get()).idleFor(Duration.ofSeconds(60));
        remote.notifyStateChanged(2);
        remote.notifyStateChanged(5);
        shadowOf(heartbeatLooper.get()).idle();

        assertEquals(1, sent.get());
        heartbeats.release();
    }

    @Test
    public void udpReplyReachesTheCallbackWaitingOnItsReqId() {
        // No network here: onReceiver is handed a JSON reply directly.
        UDPMsgHandler handler = new UDPMsgHandler();
        AtomicReference<String> reply = new AtomicReference<>();
        // Registers a callback under req_id 7.
        handler.add(7, 30_000, "udp", new IUDPCallBack() {
            @Override
            public void onSuccess(String jsonData) {
                reply.set(jsonData);
            }

            @Override
            public void onFailed(int failedCode, String failedTip) {
                reply.set("failed " + failedCode);
            }
        });

        // The reply carries req_id 7, so it is matched to the waiting callback, which receives the
        // full JSON text unchanged.
        handler.onReceiver("{\"req_id\":7,\"result\":{}}");
        handler.release();

        assertEquals("{\"req_id\":7,\"result\":{}}", reply.get());
    }

    /** On a phone with Wi-Fi: the network monitor then activates the cloud remote. */
    private static void connectToCloud() throws Exception {
        // Wi-Fi is brought up before RemoteFactory.make; the cloud remote connects afterwards, so
        // the connection is polled.
        AppDriver.connectWifi();
        RemoteFactory.make(RuntimeEnvironment.getApplication());
        await(() -> RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD));
    }

    /** As LoginManager does: the access token of the HTTP login, then um_auth, then updateUser. */
    private static LoginActionResponse loginToCloud() throws Exception {
        connectToCloud();
        LoginTokenRequest request = new LoginTokenRequest();
        // The access token comes from the result of the HTTP password login for the seeded
        // account.
        request.setToken(GsonUtil.getStringProp("access_token", GsonUtil.getResultJsonStr(
                post("v1/user/login_pwd", "{\"phone\":\"13800000001\",\"pwd\":\"pw123456\"}"))));
        request.setIs_ac_token(1);
        request.setUnion_id("union-5001");
        AtomicReference<Object[]> reply = new AtomicReference<>();
        // Target 1 is the cloud, as in query; the reply is kept as one array so the test thread
        // can read the code, message and response together.
        new LoginTokenRequest.QueryAction().start(1, request, new IModCallback<LoginActionResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, LoginActionResponse response) {
                reply.set(new Object[]{errorCode, errorMsg, response});
            }
        });
        await(() -> reply.get() != null);
        assertEquals(0, reply.get()[0]);
        LoginActionResponse response = (LoginActionResponse) reply.get()[2];
        // The channel login alone is not taken as logged in: the proxy is handed the user id and
        // token and only then polled for isLogined.
        RemoteProxy.getInstance().updateUser(response.getUser_id(), response.getToken());
        await(() -> RemoteProxy.getInstance().isLogined(RemoteProxy.REMOTE_CLOUD));
        return response;
    }

    /** A request through AsyncQuery to the cloud (target 1): {errorCode, errorMsg, resp}. */
    private static Object[] query(String method, JsonObject params) throws Exception {
        AtomicReference<Object[]> reply = new AtomicReference<>();
        // An anonymous AsyncQuery supplies only the method name; getNodeId returns null, so no
        // node is named for the cloud target.
        new AsyncQuery<JsonObject, JsonObject>() {
            @Override
            protected String getMethod() {
                return method;
            }

            @Override
            protected String getNodeId() {
                return null;
            }
        }.start(1, params, new IModCallback<JsonObject>() {
            @Override
            public void onResult(int errorCode, String errorMsg, JsonObject resp) {
                reply.set(new Object[]{errorCode, errorMsg, resp});
            }
        });
        // Blocks the test thread until onResult has stored its array.
        await(() -> reply.get() != null);
        return reply.get();
    }

    private static String post(String path, String body) throws Exception {
        return AppDriver.post(cloud, path, body);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 30 seconds; once the deadline passes, the assertion fails the test with
        // "timed out".
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Callbacks may be posted to the main looper, which nothing else runs during a
            // Robolectric test, so it is idled on every round before a 20 ms sleep.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
