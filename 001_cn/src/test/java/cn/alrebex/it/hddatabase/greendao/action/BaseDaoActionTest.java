/*
 * Seeds five messages into a per-user database and checks the chaining query builder on
 * MessageEntityAction. Conditions and a limit set before a query apply to that query and are then
 * dropped, and dump() drops them without querying. A conditional delete and a raw SQL update both
 * last. With no user database, a query returns null, an insert returns -1 and a count is 0.
 */
package cn.alrebex.it.hddatabase.greendao.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hddatabase.greendao.MessageEntityDao;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The query rules the actions rest on, shown on the message table. */
@RunWith(RobolectricTestRunner.class)
public class BaseDaoActionTest {

    /**
     * Each test passes a different id, so it opens its own user database before seeding.
     */
    private MessageEntityAction openWithMessages(String userId) {
        GreendaoFactory.makeUser(RuntimeEnvironment.getApplication(), userId);
        MessageEntityAction action = new MessageEntityAction();
        for (int i = 1; i <= 5; i++) {
            MessageEntity msg = new MessageEntity();
            msg.setMsg_id(i);
            msg.setMsg_time(100 * i);
            // Odd ids get type 3 and even ids type 2, so ids 1, 3 and 5 are type 3 and ids 2 and 4
            // are type 2. Times run from 100 to 500.
            msg.setMsg_type(i % 2 == 0 ? 2 : 3);
            action.insertOrReplace(msg);
        }
        return action;
    }

    @Test
    public void conditionsApplyToOneQueryOnly() {
        MessageEntityAction action = openWithMessages("501");
        // Type 3 with a time of at most 400 leaves ids 1 and 3. Descending by time puts 3 first,
        // and limit 1 keeps only it.
        List<MessageEntity> page = action.eq(MessageEntityDao.Properties.Msg_type, 3).le(MessageEntityDao.Properties.Msg_time, 400L)
                .limit(1).queryAndWithDesc(MessageEntityDao.Properties.Msg_time);
        assertEquals(1, page.size());
        assertEquals(3, page.get(0).getMsg_id());
        // No condition from the query above is left, so all five come back.
        assertEquals(5, action.queryAnd().size());
        // Not type 3 leaves ids 2 and 4.
        assertEquals(2, action.notEq(MessageEntityDao.Properties.Msg_type, 3).getQueryAndCount());
        // dump() drops the pending type-2 condition, so the count covers all five rows.
        assertEquals(5, action.eq(MessageEntityDao.Properties.Msg_type, 2).dump().getQueryAndCount());
    }

    @Test
    public void conditionalDeleteAndSqlUpdateReachLaterQueries() {
        MessageEntityAction action = openWithMessages("502");
        action.queryAnd();
        // Sets msg_state to 1 by raw column name on the two type-2 rows, ids 2 and 4.
        action.updateBySQL(values("msg_state", 1), "MSG_TYPE = ?", new String[]{"2"});
        // The rows changed by SQL are found by the builder's next query.
        assertEquals(2, action.eq(MessageEntityDao.Properties.Msg_state, 1).queryAnd().size());
        // BETWEEN is inclusive, so times 200 and 300 select ids 2 and 3; deleting them leaves
        // three rows.
        action.between(MessageEntityDao.Properties.Msg_time, 200L, 300L).deleteAll();
        assertEquals(3, action.queryAnd().size());
    }

    @Test
    public void withoutTheUserDatabaseNothingIsReadOrWritten() {
        // Leaves no current user session for actions to use.
        GreendaoFactory.clearUser();
        MessageEntityAction action = new MessageEntityAction();
        // Without a session, the query returns null rather than an empty list.
        assertNull(action.eq(MessageEntityDao.Properties.Msg_id, 1L).queryAnd());
        assertEquals(-1, action.insertOrReplace(new MessageEntity()));
        assertEquals(0, action.getQueryAndCount());
    }

    private static ContentValues values(String key, int value) {
        ContentValues values = new ContentValues();
        values.put(key, value);
        return values;
    }
}
