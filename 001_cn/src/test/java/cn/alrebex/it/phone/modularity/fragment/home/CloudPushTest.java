/*
 * Checks that when another client of the same account kicks this app off, the app shows that the
 * account has logged in elsewhere. otherClient logs the owner in over HTTP and uses the access
 * token to authenticate a raw TCP socket to the cloud. call sends one request on that socket and
 * returns its result. The test lists the account's other login clients, takes the first, and sends
 * um_kickoff_client with that client's uuid.
 */
package cn.alrebex.it.phone.modularity.fragment.home;

import static cn.alrebex.it.phone.PhoneApp.until;
import static org.junit.Assert.assertEquals;

import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.phone.PhoneApp;
import cn.alrebex.it.phone.PhoneCloudTest;

import com.alrebex.iot.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The home while another phone of the same account works on the stand-in cloud. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = PhoneApp.SANDBOX)
public class CloudPushTest extends PhoneCloudTest {

    /**
     * Quitting the app, closing the cloud and starting again gives the next test a fresh cloud,
     * because the kick-off changes the account's login state.
     */
    @After
    public void quitAndReseed() {
        PhoneApp.quit();
        PhoneApp.cloud.close();
        PhoneApp.start();
    }


    @Test
    public void aKickOffFromAnotherPhoneSaysTheAccountLoggedInElsewhere() throws Exception {
        AppDriver d = PhoneApp.launchAsOwner();
        until(d, () -> d.find("客厅窗帘") != null);
        try (Socket other = otherClient()) {
            // The first listed client is taken to be the app under test, so the app must be the
            // only other client logged in.
            JsonObject app = call(other, "um_get_other_login_clients", "{}").getAsJsonArray("list").get(0).getAsJsonObject();
            call(other, "um_kickoff_client", "{\"target_uuid\":\"" + app.get("uuid").getAsString() + "\",\"kicker_name\":\"手机\"}");
            until(d, () -> d.texts().contains("您的账号已在其他设备登录"));
        }
    }

    /** The owner logged in on another phone: the cloud's TCP channel with plain packets. */
    private static Socket otherClient() throws Exception {
        String session = GsonUtil.getResultJsonStr(PhoneApp.post("v1/user/login_pwd", "{\"phone\":\"" + PhoneApp.OWNER + "\",\"pwd\":\"123456\"}"));
        Socket s = new Socket("127.0.0.1", PhoneApp.cloud.cloudPort());
        call(s, "um_auth", "{\"is_ac_token\":1,\"token\":\"" + GsonUtil.getStringProp("access_token", session) + "\"}");
        return s;
    }

    /** One request; its result (pushes on the way are skipped). */
    private static JsonObject call(Socket s, String method, String params) throws Exception {
        s.getOutputStream().write(("{\"uuid\":\"other-phone\",\"encry\":\"false\",\"content\":{\"req_id\":7,\"method\":\"" + method
                + "\",\"params\":" + params + "}}\n").getBytes(StandardCharsets.UTF_8));
        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
        JsonObject reply;
        do {
            reply = JsonParser.parseString(in.readLine()).getAsJsonObject().getAsJsonObject("content");
        } while (!reply.has("req_id") || reply.get("req_id").getAsInt() != 7);
        // A nonzero code fails the test at once, with the whole reply as the message.
        assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
        return reply.getAsJsonObject("result");
    }
}
