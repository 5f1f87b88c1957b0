/*
 * Drives the device activator through a smart-config exchange on loopback, then checks how
 * malformed packets, a phone off Wi-Fi and an error page from the add request are handled. The
 * first test feeds scan answers straight into the shared UDP receiver and points the password task
 * at a local socket that plays the device. It then checks the password packet's header, command
 * byte and JSON body, and sends the device's reply back to that packet's source port. Callbacks
 * are recorded in events in arrival order and compared as whole lists, so an extra, missing or
 * reordered callback fails the test.
 */
package app.device.activate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dradafen.sdk.SYSdk;
import com.dradafen.sdk.activate.ActivateParameters;
import com.dradafen.sdk.activate.IActivateListener;
import com.dradafen.smart.manager.model.DeviceModel;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.device.add.DeviceAddHttpManager;
import app.device.add.DeviceAddTask;
import app.device.config.SYConfigPacketBuilder;
import app.log.Listener;
import app.sdk.SmartSdk;
import app.smart.sdk.manager.udp.receiver.UdpReceiverManager;
import app.udp.broadcast.UdpReceiver;

/**
 * The SY smart-config flow as NvcApConfigAction drives it, with the test as the device on
 * 127.0.0.1: the device's scan answer, the password packet it gets, its reply.
 */
@RunWith(RobolectricTestRunner.class)
public class EspTouchDeviceActivatorTest {

    /**
     * Holds "success <step>" or "failed <code>" in the order the listeners fire; every list
     * asserted below depends on that order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by onSuccess only when the callback brings a non-null device model, so a later step
     * without a model keeps the earlier one.
     */
    private DeviceModel model;
    private EspTouchDeviceActivator activator;

    @After
    public void tearDown() {
        // Only the tests that create an activator set this field; the malformed-packet and
        // add-task tests leave it null.
        if (activator != null) {
            activator.stopActivate();
        }
    }

    @Test
    public void deviceAnswersScanTakesPasswordAndIsReported() throws Exception {
        SYSdk.init(RuntimeEnvironment.getApplication());
        SmartSdk.serverUrl = "http://127.0.0.1:9";   // no SY cloud here: the bind fails at once
        activator = SYSdk.getDeviceActivatorInstance().createActivator(new ActivateParameters()
                .setActivateWifiSsid("home").setActivateWifiPwd("secret").setActivateTimeOut(90000)
                .setActivateType(ActivateParameters.TYPE_MANUAL).setActivateUserId(7)
                .setActivateUserToken("user-token"), new IActivateListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(int step, DeviceModel deviceModel) {
                events.add("success " + step);
                if (deviceModel != null) {
                    model = deviceModel;
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                events.add("failed " + code);
            }
        });
        // Both observers are added directly and startActivate is never called in this test, so the
        // scan and password steps are entered only through the packets fed in below.
        UdpReceiverManager.getInstance().addObserver(activator.scanInfoObserver);
        UdpReceiverManager.getInstance().addObserver(activator.setPwdResultObserver);

        try (DatagramSocket device = new DatagramSocket(new InetSocketAddress("127.0.0.1", 0))) {
            device.setSoTimeout(10000);
            // a device of another user, then an unconfigured one (user 0) with a 14-digit product code
            JSONObject info = new JSONObject().put("deviceId", "4711").put("userId", "9").put("swVer", "1.0")
                    .put("productId", "0001011A000101").put("mac", "AABBCCDDEEFF");
            // Command 0x1001 under the router header is the scan answer; a device whose userId is
            // 9 leaves deviceScanInfo unset, as the next assertion checks.
            UdpReceiver.getInstance().onReceive(devicePacket(SYConfigPacketBuilder.routerHeader, 0x1001,
                    new JSONObject().put("deviceInfo", info.toString())), "127.0.0.1");
            assertEquals(null, activator.deviceScanInfo);
            // The same device answering with userId 0 is the one the activator takes; it has to
            // report step 1 and send the password.
            info.put("userId", "0");
            UdpReceiver.getInstance().onReceive(devicePacket(SYConfigPacketBuilder.routerHeader, 0x1001,
                    new JSONObject().put("deviceInfo", info.toString())), "127.0.0.1");
            // the device listens on the SDK's port 13859; here on a free one
            activator.udpSetPasswordTask.port = device.getLocalPort();
            // Runs the main-looper work queued by the accepted scan answer, after the port has
            // been redirected; success 1 must be the only event at this point.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Arrays.asList("success 1"), events);

            // the password packet: bind header, command 2, the device's id and a fresh password
            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            // With the ten-second timeout set above, a missing password packet ends the test with
            // a SocketTimeoutException instead of hanging.
            device.receive(packet);
            byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
            assertTrue(Arrays.equals(SYConfigPacketBuilder.bindHeader, Arrays.copyOf(data, 4)));
            // App-to-device packets carry length and command high byte first, so byte 15 is the
            // command's low byte and byte 11 the length's; comparing byte 11 with the length holds
            // only while the packet is under 128 bytes, since a larger value reads back negative.
            assertEquals(2, data[15]);
            assertEquals(data.length, data[11]);
            // The JSON body starts after the 16 header bytes and runs to the end of the packet.
            JSONObject security = new JSONObject(new String(data, 16, data.length - 16)).getJSONObject("securityInfo");
            assertEquals("4711", security.getString("deviceId"));
            String password = security.getString("password");
            assertEquals(16, password.length());

            // the device's reply goes back to where the password came from
            byte[] reply = devicePacket(SYConfigPacketBuilder.bindHeader, 0x02,
                    new JSONObject().put("errorCode", "0").put("token", "device-token"));
            // Error code "0" marks the reply as accepted; the token it carries is checked later
            // through getDeviceTokenList.
            device.send(new DatagramPacket(reply, reply.length, InetAddress.getByName("127.0.0.1"), packet.getPort()));
            // Polls for up to ten seconds, idling the main looper every 50 ms, because the reply
            // arrives over the socket while callbacks are posted to the main looper.
            long end = System.currentTimeMillis() + 10000;
            while (events.size() < 3 && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Step 2 is the accepted reply; failed 100 is the cloud bind that follows it.
            assertEquals(Arrays.asList("success 1", "success 2", "failed 100"), events);
            // The model combines the scan answer and the reply: the id parsed from "4711", the MAC
            // from the scan, the password that was sent, and the token the device returned.
            assertNotNull(model);
            assertEquals(4711, model.getDeviceId());
            assertEquals("AABBCCDDEEFF", model.getDeviceMac());
            assertEquals(password, model.getDevicePwd());
            assertEquals("device-token", model.getDeviceTokenList());
        }
    }

    /**
     * A fresh UdpReceiver with a single observer for command 0x02; four altered copies of a valid
     * reply must all be dropped before the intact one is delivered.
     */
    @Test
    public void malformedAndForeignPacketsReachNoObserver() throws Exception {
        List<Object> seen = new ArrayList<>();
        UdpReceiver.Observer<Object> observer = new UdpReceiver.Observer<Object>() {
            public int getUdpType() {
                return 2;
            }

            public List<Integer> getCmdTypes() {
                return Arrays.asList(0x02);
            }

            public void onResult(Object result, String ip) {
                seen.add(result);
            }

            public String getName() {
                return "test";
            }
        };
        UdpReceiver receiver = new UdpReceiver();
        receiver.addObserver(observer);
        try {
            byte[] ok = devicePacket(SYConfigPacketBuilder.bindHeader, 0x02,
                    new JSONObject().put("errorCode", "3").put("token", "t"));
            byte[] foreignHeader = ok.clone();
            // A first header byte of 0 matches neither known header.
            foreignHeader[0] = 0;
            byte[] appToDevice = ok.clone();
            // Changing byte 6 from 0x10 to 0x20 turns the device's direction word 0x00100001 into
            // 0x00200001.
            appToDevice[6] = 0x20;
            byte[] tooLong = ok.clone();
            // The low length byte is set one past the real size, so the packet claims more bytes
            // than it has.
            tooLong[8] = (byte) (ok.length + 1);
            // The fourth case is only the first 15 bytes, one short of the 16-byte header.
            for (byte[] bad : Arrays.asList(foreignHeader, appToDevice, tooLong, Arrays.copyOf(ok, 15))) {
                receiver.onReceive(bad, "10.0.0.2");
            }
            assertTrue(seen.isEmpty());
            // The errorCode string "3" arrives as the int 3 in the SetPwdResult.
            receiver.onReceive(ok, "10.0.0.2");
            assertEquals(1, seen.size());
            assertEquals(3, ((com.dradafen.smart.manager.device.syconfig.model.SetPwdResult) seen.get(0)).getErrorCode());
        } finally {
            // Removed in finally so the observer is dropped even when an assertion fails.
            receiver.removeObserver(observer);
        }
    }

    /**
     * With the phone on mobile data, startActivate must report failed 201 exactly once, and no
     * timeout failure may follow it.
     */
    @Test
    public void phoneNotOnWifiFailsOnceAndTheTimeoutStaysQuiet() throws Exception {
        SYSdk.init(RuntimeEnvironment.getApplication());
        // the phone is on mobile data (Robolectric's default network), not on Wi-Fi
        activator = SYSdk.getDeviceActivatorInstance().createActivator(new ActivateParameters()
                .setActivateWifiSsid("home").setActivateWifiPwd("secret").setActivateTimeOut(3000)
                .setActivateType(ActivateParameters.TYPE_MANUAL).setActivateUserId(7)
                .setActivateUserToken("user-token"), new IActivateListener() {
            public void onProgress(int progress) {
            }

            public void onSuccess(int step, DeviceModel deviceModel) {
                events.add("success " + step);
            }

            public void onFailed(int code, String msg) {
                events.add("failed " + code);
            }
        });
        activator.startActivate();
        // Five seconds of looper time exceeds the 3000 timeout, so any timeout work posted to the
        // main looper has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Thread.sleep(500);   // a timeout would be reported from the executor
        assertEquals(Arrays.asList("failed 201"), events);
    }

    /**
     * A loopback HTTP server answers every path with 502 and an HTML body, which the add task must
     * report as failure code 100.
     */
    @Test
    public void anErrorPageAnswerToTheAddIsAFailure() throws Exception {
        HttpServer cloud = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cloud.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes();
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        cloud.start();
        try {
            // run() is called on the test thread, so the listener has fired by the time it returns
            // and events can be checked without waiting.
            new DeviceAddTask(DeviceAddHttpManager.getInstance(), "http://127.0.0.1:" + cloud.getAddress().getPort()
                    + "/u-app/auth/sy/v1/device/user/add/deviceList.do", "{}", new Listener<Object>() {
                public void onSuccess(Object content) {
                    events.add("success " + content);
                }

                public void onFailed(String code, String error) {
                    events.add("failed " + code);
                }
            }).run();
        } finally {
            cloud.stop(0);
        }
        assertEquals(Arrays.asList("failed 100"), events);
    }

    /** A packet as the device sends it: header, direction 0x00100001, length and command, low byte first. */
    private static byte[] devicePacket(byte[] header, int cmd, JSONObject body) {
        byte[] content = body.toString().getBytes();
        byte[] p = new byte[16 + content.length];
        System.arraycopy(header, 0, p, 0, 4);
        p[4] = 0x01;
        p[6] = 0x10;
        // The whole length, 16 header bytes plus the body, goes low byte first into bytes 8 and 9,
        // and bytes 10 and 11 stay zero; for example a 46-byte body gives 62, so p[8]=62 and
        // p[9]=0.
        p[8] = (byte) p.length;
        p[9] = (byte) (p.length >> 8);
        // Command 0x1001 gives p[12]=0x01 and p[13]=0x10, while bytes 14 and 15 stay zero.
        p[12] = (byte) cmd;
        p[13] = (byte) (cmd >> 8);
        System.arraycopy(content, 0, p, 16, content.length);
        return p;
    }
}
