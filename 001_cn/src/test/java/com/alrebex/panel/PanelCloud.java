/*
 * Starts a local cloud server from a seed copied out of the test resources and logs the app into
 * it the way the app does, so tests can drive real presenters and managers against it. start must
 * run first. login then connects the cloud channel, trades the HTTP password login's token for a
 * login on that channel, and records the user and family in the models. query sends one request
 * over the same channel. await is the polling loop every step uses to wait for asynchronous
 * callbacks while it drains the main looper.
 */
package com.alrebex.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.alrebex.it.hdhome.model.FamilyModel;
import cn.alrebex.it.hdhome.model.UserModel;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.melvirel.external.RemoteFactory;
import cn.alrebex.it.melvirel.request.LoginActionResponse;
import cn.alrebex.it.melvirel.request.LoginTokenRequest;

import com.alrebex.cloud.CloudServer;
import com.alrebex.iot.AppDriver;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The stand-in cloud with its own seed (user 1001 in family 2001 with a panel and a switch), and
 * the login the app makes: the HTTP token, then um_auth on the cloud channel, then the last user
 * and family the models read.
 */
public final class PanelCloud {
    /**
     * USER and FAMILY must match the ids in panel-seed.json, because login writes them into the
     * models as the last user and family.
     */
    public static final long USER = 1001;
    public static final long FAMILY = 2001;

    private PanelCloud() {
    }

    /** The stand-in cloud seeded with panel-seed.json, its settings applied. */
    public static CloudServer start() throws Exception {
        // CloudServer.start is given a file path, so the classpath resource is copied out to a
        // temporary file first. REPLACE_EXISTING is needed because createTempFile has already
        // created that file, and without it Files.copy would throw.
        Path seed = Files.createTempFile("panel-seed", ".json");
        try (InputStream in = PanelCloud.class.getResourceAsStream("panel-seed.json")) {
            Files.copy(in, seed, StandardCopyOption.REPLACE_EXISTING);
        }
        CloudServer cloud = CloudServer.start(seed.toString());
        cloud.applySystemProperties();
        return cloud;
    }

    /**
     * Needs a started cloud. Its steps run in order: network, channel connected, HTTP token,
     * channel login, channel reports logged in, then the models' last user and family.
     */
    public static void login(CloudServer cloud) throws Exception {
        AppDriver.connectWifi();
        RemoteFactory.make(RuntimeEnvironment.getApplication());
        // Nothing is sent on the cloud channel until it reports connected; await fails the test if
        // that takes longer than 30 s.
        await(() -> RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD));
        LoginTokenRequest request = new LoginTokenRequest();
        // The HTTP login's result object supplies access_token and union_id, which the channel
        // login request carries instead of a password.
        String token = GsonUtil.getResultJsonStr(
                AppDriver.post(cloud, "v1/user/login_pwd", "{\"phone\":\"13800000001\",\"pwd\":\"123456\"}"));
        request.setToken(GsonUtil.getStringProp("access_token", token));
        request.setUnion_id(GsonUtil.getStringProp("union_id", token));
        request.setIs_ac_token(1);
        // The error code and the response go in one array, so a single non-null check shows that
        // the callback has run, whatever the outcome.
        AtomicReference<Object[]> reply = new AtomicReference<>();
        new LoginTokenRequest.QueryAction().start(1, request, new IModCallback<LoginActionResponse>() {
            @Override
            public void onResult(int errorCode, String errorMsg, LoginActionResponse response) {
                reply.set(new Object[]{errorCode, response});
            }
        });
        await(() -> reply.get() != null);
        // A non-zero code fails here, before the response is cast and used.
        assertEquals(0, reply.get()[0]);
        LoginActionResponse response = (LoginActionResponse) reply.get()[1];
        // The proxy gets the user id and token from the channel's reply; the wait below only ends
        // once the proxy counts the channel as logged in.
        RemoteProxy.getInstance().updateUser(response.getUser_id(), response.getToken());
        await(() -> RemoteProxy.getInstance().isLogined(RemoteProxy.REMOTE_CLOUD));
        UserModel.getInstance().setLastUserId(USER);
        FamilyModel.getInstance().setLastFamilyId(USER, FAMILY);
    }

    /** One request on the cloud channel, its reply data (null on an error). */
    public static JsonObject query(String method, JsonObject params) throws Exception {
        // The one-element array tells "no reply yet" (a null reference) apart from "replied with
        // an error" (an array holding null).
        AtomicReference<JsonObject[]> reply = new AtomicReference<>();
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
                // Any non-zero errorCode drops the response, so a caller sees only null and not
                // the error.
                reply.set(new JsonObject[]{errorCode == 0 ? resp : null});
            }
        });
        await(() -> reply.get() != null);
        return reply.get()[0];
    }

    /**
     * Checks the condition first, so a condition that already holds returns at once. Otherwise it
     * polls every 20 ms and fails with "timed out" once 30 000 ms have passed since the call.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling the main looper runs what has been posted to it, such as the callbacks these
            // conditions wait for; without it they would never fire.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
