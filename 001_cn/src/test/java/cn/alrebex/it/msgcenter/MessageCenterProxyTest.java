/*
 * Tests MessageCenterProxy against the per-user local database alone. Each test sets the last user
 * id, makes that user's database and inserts MessageEntity rows, then pages them or marks them
 * read. Without a cloud login the answers come from the database: a full page gives code 10 and
 * the last page gives code 11. The page and await helpers are static package members so that
 * MessageCenterCloudTest can reuse them.
 */
package cn.alrebex.it.msgcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hddatabase.greendao.MessageEntityDao;
import cn.alrebex.it.hddatabase.greendao.action.MessageEntityAction;
import cn.alrebex.it.hdhome.model.UserModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre lists the user's messages page by page from the user database. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterProxyTest {

    @Test
    public void listsTheDatabasesMessagesPageByPage() throws Exception {
        // The last user id and the database made for the same id go together; with an id of -1 the
        // proxy reports no login, as the next test shows.
        UserModel.getInstance().setLastUserId(801);
        GreendaoFactory.makeUser(RuntimeEnvironment.getApplication(), "801");
        MessageEntityAction action = new MessageEntityAction();
        for (int i = 1; i <= 6; i++) {
            MessageEntity msg = new MessageEntity();
            msg.setMsg_id(i);
            // msg_time rises with the id, so newest-first order is ids in descending order.
            msg.setMsg_time(i * 1000L);
            msg.setContent("{}");
            // the newest was deleted while offline: hidden until the cloud confirms
            msg.setSync_flag(i == 6 ? MessageConstant.SyncLabel.SYNC_DELETE : MessageConstant.SyncLabel.SYNC_NO);
            action.insertOrReplace(msg);
        }
        MessageCenterProxy proxy = new MessageCenterProxy();
        // Two rows per page: the five visible rows (6 is hidden) come as [5, 4] and [3, 2] with
        // code 10, then [1] with code 11. getCount counts only those five.
        proxy.setDBSize(2);

        assertEquals("[5, 4] 10", page(proxy::getHeadMessages));
        assertEquals("[3, 2] 10", page(proxy::getNextMessages));
        assertEquals("[1] 11", page(proxy::getNextMessages));
        assertEquals(5, proxy.getCount());
    }

    @Test
    public void withoutAnAccountNothingIsListed_andOneRequestRunsAtATime() throws Exception {
        UserModel.getInstance().setLastUserId(-1);
        MessageCenterProxy proxy = new MessageCenterProxy();
        AtomicReference<String> result = new AtomicReference<>();
        // With the last user id at -1, the request is still accepted but answered at once with
        // ERROR_NO_LOGIN, code -1 and a null list.
        assertTrue(proxy.getHeadMessages((error, code, list) -> result.set(error + " " + code + " " + list)));
        assertEquals(MsgQueryCallback.ErrorCode.ERROR_NO_LOGIN + " -1 null", result.get());

        UserModel.getInstance().setLastUserId(802);
        GreendaoFactory.makeUser(RuntimeEnvironment.getApplication(), "802");
        // While the head request is pending, a second request is refused with false and its
        // callback never runs. The first request ends with code 11 over the empty database.
        assertTrue(proxy.getHeadMessages((error, code, list) -> result.set("first " + code)));
        assertFalse(proxy.getNextMessages((error, code, list) -> result.set("second")));
        await(() -> "first 11".equals(result.get()));
    }

    @Test
    public void readingOneMessageOfflineReadsThatOneAndKeepsItForTheCloud() throws Exception {
        UserModel.getInstance().setLastUserId(803);
        GreendaoFactory.makeUser(RuntimeEnvironment.getApplication(), "803");
        MessageEntityAction action = new MessageEntityAction();
        for (int i = 1; i <= 3; i++) {
            MessageEntity msg = new MessageEntity();
            msg.setMsg_id(i);
            msg.setMsg_time(i * 1000L);
            msg.setMsg_type(MessageConstant.Type.USER_FAMILY_MSG);
            msg.setContent("{}");
            action.insertOrReplace(msg);
        }
        MessageCenterProxy unread = new MessageCenterProxy(MessageConstant.Type.USER_FAMILY_MSG, MessageConstant.State.STATE_UNREAD);
        // setRead takes message ids; the unread count drops later rather than inside the call,
        // hence the wait.
        unread.setRead(new long[]{2});
        await(() -> unread.getCount() < 3);
        assertEquals(2, unread.getCount());
        // not logged in to the cloud: labelled, so the next sync round acks it
        assertEquals(MessageConstant.SyncLabel.SYNC_READ,
                action.dump().eq(MessageEntityDao.Properties.Msg_id, 2L).queryAnd().get(0).getSync_flag());
    }

    /** Runs one request and waits for its answer: the message ids and the result code. */
    static String page(Function<MsgQueryCallback, Boolean> request) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        // apply must return true, meaning the proxy took the request; the answer arrives later
        // through the callback, which expects a non-null list.
        assertTrue(request.apply((error, code, list) -> {
            List<Long> ids = new ArrayList<>();
            for (MessageEntity msg : list) {
                ids.add(msg.getMsg_id());
            }
            result.set(ids + " " + code);
        }));
        await(() -> result.get() != null);
        return result.get();
    }

    /**
     * Polls for up to 30 s. Between checks it idles the Robolectric main looper so posted
     * callbacks run, and sleeps 20 ms so background threads can progress. It fails with "timed
     * out" once the deadline passes.
     */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
