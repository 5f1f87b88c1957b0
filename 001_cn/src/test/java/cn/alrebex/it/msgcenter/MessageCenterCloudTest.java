/*
 * Starts a CloudServer from the cloud-seed.json resource, connects the remote layer and logs in
 * the seed's owner. It then removes three family members through fm_remove_member, so the cloud
 * holds three family messages. A MessageCenterProxy for USER_FAMILY_MSG with two per cloud page
 * pages them newest first and stores them locally. A second proxy limited to unread messages then
 * checks that a read mark and a blanked local text are reconciled. The await shared from
 * MessageCenterProxyTest runs the main looper while the test waits.
 */
package cn.alrebex.it.msgcenter;

import static cn.alrebex.it.msgcenter.MessageCenterProxyTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hddatabase.greendao.action.MessageEntityAction;
import cn.alrebex.it.hdhome.temp.HomeLoginCallback;
import cn.alrebex.it.hdhome.temp.LoginManager;
import cn.alrebex.it.hdnetworklib.api.biz.GsonUtil;
import cn.alrebex.it.melvirel.RemoteProxy;
import cn.alrebex.it.melvirel.external.AsyncQuery;
import cn.alrebex.it.melvirel.external.IModCallback;
import cn.alrebex.it.melvirel.external.RemoteFactory;

import com.alrebex.cloud.CloudServer;
import com.alrebex.iot.AppDriver;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logged in to the cloud, the message centre lists the cloud's messages page by page and keeps them. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterCloudTest {

    /**
     * One server is shared by the whole class: it is started before the tests and closed after
     * them.
     */
    private static CloudServer cloud;

    @BeforeClass
    public static void startCloud() throws Exception {
        // CloudServer.start is given a file path, so the class-path seed is first copied out to a
        // temp file.
        Path seed = Files.createTempFile("msg-seed", ".json");
        try (InputStream in = MessageCenterCloudTest.class.getResourceAsStream("cloud-seed.json")) {
            Files.copy(in, seed, StandardCopyOption.REPLACE_EXISTING);
        }
        cloud = CloudServer.start(seed.toString());
        cloud.applySystemProperties();
    }

    @AfterClass
    public static void stopCloud() {
        // The remote factory made in the test is released before the cloud it is connected to is
        // closed.
        RemoteFactory.release();
        cloud.close();
    }

    @Test
    public void listsTheCloudsMessagesPageByPage() throws Exception {
        // Wi-Fi is connected first, then the remote layer is made, and the test waits for its
        // cloud link because every later query goes over it.
        AppDriver.connectWifi();
        RemoteFactory.make(RuntimeEnvironment.getApplication());
        await(() -> RemoteProxy.getInstance().isConnected(RemoteProxy.REMOTE_CLOUD));
        // The login reply's result object carries the access token that LoginManager.init takes
        // next, together with the seed's union id.
        String accessToken = GsonUtil.getStringProp("access_token", GsonUtil.getResultJsonStr(
                post("v1/user/login_pwd", "{\"phone\":\"13800000101\",\"pwd\":\"pw123456\"}")));
        AtomicBoolean loggedIn = new AtomicBoolean();
        LoginManager.getInstance().init(0, "union-5101", accessToken);
        LoginManager.getInstance().homeLogin(new HomeLoginCallback() {
            @Override
            public void onSuccess() {
                loggedIn.set(true);
            }

            // onFailed does nothing: a failed login leaves loggedIn false, and the await below
            // fails after 30 s.
            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
        await(loggedIn::get);
        // the owner removes three members: the cloud leaves a message for each
        for (long member = 5102; member <= 5104; member++) {
            JsonObject params = new JsonObject();
            params.addProperty("family_id", 6101);
            params.addProperty("target_user_id", member);
            // Each removal has to answer error code 0 before the next one is sent.
            assertEquals(0, removeMember(params));
        }

        MessageCenterProxy proxy = new MessageCenterProxy(MessageConstant.Type.USER_FAMILY_MSG);
        // With two per page, the three messages come as a full page with code 1, then a last
        // message with code 1, then a null list with code 2 once nothing is left. Newest first,
        // the last removal leads.
        proxy.setNetSize(2);
        assertEquals("[你已将 成员丙 移出家庭“我的家”, 你已将 成员乙 移出家庭“我的家”] 1", page(proxy::getHeadMessages));
        assertEquals("[你已将 成员甲 移出家庭“我的家”] 1", page(proxy::getNextMessages));
        assertEquals("null 2", page(proxy::getNextMessages));
        // Paging also stores the fetched messages, but not within the callback, so the test waits
        // until all three are in the store.
        await(() -> proxy.getLocalMessages().size() == 3);

        // 丙's read: a page of the unread ones is stored (乙's blanked text comes back) and keeps the read one
        List<MessageEntity> local = proxy.getLocalMessages();
        // local.get(0) is the newest message; marking it read leaves two unread for the second
        // proxy to count.
        proxy.setRead(new long[]{local.get(0).getMsg_id()});
        MessageCenterProxy unread = new MessageCenterProxy(MessageConstant.Type.USER_FAMILY_MSG, MessageConstant.State.STATE_UNREAD);
        await(() -> unread.getCount() == 2);
        // The second message's text is blanked directly in the database, so only the cloud can
        // supply it again.
        local.get(1).setText("");
        new MessageEntityAction().insertOrReplace(local.get(1));
        // The unread page lists only the two unread messages, and 乙's text comes back as the cloud
        // holds it.
        assertEquals("[你已将 成员乙 移出家庭“我的家”, 你已将 成员甲 移出家庭“我的家”] 1", page(unread::getHeadMessages));
        // Storing that page refills the blanked row and replaces rows instead of adding them, so
        // the store still holds three messages, the read one included.
        await(() -> proxy.getLocalMessages().stream().anyMatch(m -> m.getMsg_id() == local.get(1).getMsg_id() && !m.getText().isEmpty()));
        assertEquals(3, proxy.getLocalMessages().size());
    }

    /**
     * Unlike MessageCenterProxyTest.page, this collects texts and accepts a null list, printing
     * "null" so the end-of-list answer compares as a string. It also asserts that the proxy
     * accepted the request.
     */
    private static String page(Function<MsgQueryCallback, Boolean> request) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        assertTrue(request.apply((error, code, list) -> {
            List<String> texts = null;
            if (list != null) {
                texts = new ArrayList<>();
                for (MessageEntity msg : list) {
                    texts.add(msg.getText());
                }
            }
            result.set(texts + " " + code);
        }));
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Sends fm_remove_member through AsyncQuery with a null node id and waits until the callback
     * gives its error code, which is then returned.
     */
    private static int removeMember(JsonObject params) throws Exception {
        AtomicReference<Integer> reply = new AtomicReference<>();
        new AsyncQuery<JsonObject, JsonObject>() {
            @Override
            protected String getMethod() {
                return "fm_remove_member";
            }

            @Override
            protected String getNodeId() {
                return null;
            }
        }.start(1, params, new IModCallback<JsonObject>() {
            @Override
            public void onResult(int errorCode, String errorMsg, JsonObject resp) {
                reply.set(errorCode);
            }
        });
        await(() -> reply.get() != null);
        return reply.get();
    }

    /**
     * Calls the cloud directly through AppDriver rather than through the app's remote layer.
     */
    private static String post(String path, String body) throws Exception {
        return AppDriver.post(cloud, path, body);
    }
}
