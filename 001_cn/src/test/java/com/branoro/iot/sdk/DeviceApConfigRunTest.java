/*
 * Exercises the SDK's SoftAP configuration under Robolectric: a full run started through the
 * device manager, the broadcast listener restarting on its receive port, and an encrypted request
 * answered at once by its channel. The asynchronous tests poll with short sleeps, idling the main
 * looper so that callbacks posted there run. They then assert on what those callbacks captured.
 * awaitPortFree sits between stopping and restarting the listener because a closed socket can keep
 * its port bound for a while.
 */
package com.branoro.iot.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.branoro.iot.sdk.common.Datagram;
import com.branoro.iot.sdk.common.ErrorCodes;
import com.branoro.iot.sdk.config.ConfigType;
import com.branoro.iot.sdk.config.DeviceConfigStep;
import com.branoro.iot.sdk.config.ap.DeviceApConfigParams;
import com.branoro.iot.sdk.entity.MideaConfigStepName;
import com.branoro.iot.sdk.entity.MideaDevice;
import com.branoro.iot.sdk.entity.MideaErrorMessage;
import com.branoro.iot.sdk.local.DeviceChannel;
import com.branoro.iot.sdk.local.broadcast.DeviceBroadcastManager;
import com.branoro.iot.sdk.local.transport.Request2;
import com.branoro.iot.sdk.local.transport.Response2;
import com.branoro.iot.sdk.local.transport.ResponseCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A SoftAP run as device adding starts it: it reports its steps, and when the device's hotspot has to be
 * joined by hand (an SSID ending in "xxxx") it stops there with the AP error, waiting to be resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceApConfigRunTest {

    @Test
    public void softApRunReportsItsStepsThenWaitsForTheDeviceHotspot() throws Exception {
        MideaSDK sdk = MideaSDK.getInstance().initSDKWithAppID(RuntimeEnvironment.getApplication(),
                "app", "secret", "http://127.0.0.1");
        sdk.setNeedCheckRouterPassword(false);
        final List<MideaConfigStepName> steps = new ArrayList<>();
        // One-slot array so the anonymous callback can write the error while the variable stays
        // effectively final.
        final MideaErrorMessage[] error = new MideaErrorMessage[1];

        // Device hotspot SSID ending in "xxxx", then the router's SSID, its capability string and
        // its password.
        sdk.getDeviceManager().startConfigureDevice(
                new DeviceApConfigParams(RuntimeEnvironment.getApplication(), "midea_ac_xxxx", "HomeWifi",
                        "[WPA2-PSK-CCMP][ESS]", "secret123"),
                ConfigType.TYPE_AP,
                new MideaProgressCallback<MideaDevice, DeviceConfigStep>() {
                    @Override
                    public void onProgressUpdate(DeviceConfigStep step) {
                        steps.add(step.getStepName());
                    }

                    @Override
                    public void onComplete(MideaDevice result) {
                    }

                    @Override
                    public void onError(MideaErrorMessage e) {
                        error[0] = e;
                    }
                });
        // Polls for at most 100 × 50 ms, about 5 s, and leaves early once onError has stored an
        // error.
        for (int i = 0; i < 100 && error[0] == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Stops the run whether or not it ended, so its work does not carry over into later tests.
        sdk.getDeviceManager().stopConfigureDevice();

        assertNotNull("the run ended with no error", error[0]);
        assertEquals(ErrorCodes.toErrorCode(ErrorCodes.Category.DEVICE_CONFIG, ErrorCodes.Scope.AP,
                ErrorCodes.Code.DEVICE_AP_CONNECT_FAILED), error[0].getErrorCode());
        // The first reported step is enabling Wi-Fi and the last is joining the device's hotspot,
        // where the run halted.
        assertEquals(MideaConfigStepName.ENABLE_WIFI, steps.get(0));
        assertEquals(MideaConfigStepName.CONNECT_DEVICE_AP, steps.get(steps.size() - 1));
    }

    /** The run listens for the device in the AP, stops, then listens again to find it on the router. */
    @Test
    public void listeningAgainAfterStoppingStillHearsTheDevice() throws Exception {
        DeviceBroadcastManager manager = DeviceBroadcastManager.getInstance();
        final CountDownLatch heard = new CountDownLatch(1);
        // Any scan result counts the latch down; only one is needed.
        DeviceBroadcastManager.ScanListener listener = result -> heard.countDown();
        manager.addScanListener(listener);
        // Start, stop, wait for the port, then start again: the second listen is the one under
        // test.
        manager.startListenReceivePort();
        manager.stopListenReceivePort();
        awaitPortFree(DeviceBroadcastManager.RECEIVE_PORT);
        manager.startListenReceivePort();

        // A 64-byte zero payload framed by Datagram.create with type 0x007A and message id 1.
        byte[] frame = Datagram.create(new byte[64], (short) 0x007A, 1, "0", false, false).toBytes();
        // A socket on an ephemeral port plays the device, sending one frame to loopback on the
        // receive port.
        try (DatagramSocket device = new DatagramSocket()) {
            device.send(new DatagramPacket(frame, frame.length, InetAddress.getByName("127.0.0.1"),
                    DeviceBroadcastManager.RECEIVE_PORT));
        }
        boolean got = heard.await(3, TimeUnit.SECONDS);
        // The manager is a shared instance, so the listener and port are released before the
        // assertion can fail.
        manager.stopListenReceivePort();
        manager.removeScanListener(listener);

        assertTrue("the second listen heard nothing", got);
    }

    /** The run's encrypted requests to the device wait for its answer; one that comes back at once is heard. */
    @Test
    public void aDeviceAnsweringAtOnceStillAnswersTheRequest() throws Exception {
        // The channel reports itself connected and answers every send synchronously, from inside
        // send, before send returns. This checks that a reply arriving before send returns is
        // still matched to its request.
        DeviceChannel channel = new DeviceChannel("0", "token") {
            @Override
            public synchronized boolean isConnected() {
                return true;
            }

            @Override
            public int send(Datagram msg) {
                // The reply carries the request's own message id and type 0x8043, the response
                // type the request declares below.
                onData(Datagram.create(new byte[8], (short) 0x8043, msg.getMessageId(), "0", false, false).toBytes());
                return msg.getMessageId();
            }
        };
        final AtomicReference<Response2> answer = new AtomicReference<>();
        // Request type 0x43 expecting 0x8043, 8 zero bytes of body, 2000 ms timeout; onResponse
        // stores whatever response ends it.
        new Request2("0", (short) 0x43, (short) 0x8043, new byte[8]).setConnection(channel).setTimeout(2000)
                .send(null, new ResponseCallback() {
                    @Override
                    protected void onResponse(Request2 request, Response2 response) {
                        answer.set(response);
                    }
                });
        // Same 5 s polling as above, leaving as soon as a response is stored.
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull("the request never finished", answer.get());
        assertEquals(0, answer.get().getCode());
    }

    /**
     * A socket closed while its thread waits in receive lets go of its port only when that thread
     * wakes; a run listens again seconds later, once the phone is back on the router.
     */
    private static void awaitPortFree(int port) throws InterruptedException {
        // Up to 250 tries of 20 ms, about 5 s; binding the port succeeds only once it is free, and
        // the probe is closed at once. If the port never frees, the loop just ends and the restart
        // that follows meets the bound port.
        for (int i = 0; i < 250; i++) {
            try (DatagramSocket probe = new DatagramSocket(port)) {
                return;
            } catch (SocketException e) {
                Thread.sleep(20);
            }
        }
    }
}
