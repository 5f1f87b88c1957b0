/*
 * Writes an old-schema user_77 database by hand with plain SQLiteDatabase, then opens it through
 * GreendaoFactory.makeUser. It checks that the old message row reads back with its values, and
 * that a column missing from the old table reads 0. It also checks that a table absent from the
 * old file can be read and is empty.
 */
package cn.alrebex.it.hddatabase.greendao.helpr;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.alrebex.it.hddatabase.greendao.GreendaoFactory;
import cn.alrebex.it.hddatabase.greendao.MessageEntity;
import cn.alrebex.it.hddatabase.greendao.action.MessageEntityAction;
import cn.alrebex.it.hddatabase.greendao.action.SceneInfoEntityAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user database of an older schema keeps its rows when the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class SmartUserOpenHelperTest {

    @Test
    public void upgradeKeepsTheUsersRows() {
        Context app = RuntimeEnvironment.getApplication();
        // Opening a database does not create missing parent directories, so the databases folder
        // is made first.
        app.getDatabasePath("user_77").getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("user_77"), null);
        old.execSQL("CREATE TABLE \"MESSAGE_ENTITY\" (\"_id\" INTEGER PRIMARY KEY NOT NULL, \"MSG_TIME\" INTEGER NOT NULL, \"TITLE\" TEXT)");
        old.execSQL("INSERT INTO \"MESSAGE_ENTITY\" VALUES (9, 900, '旧消息')");
        // The stored schema version the helper compares against when makeUser opens the file.
        old.setVersion(51);
        // Closed so that the app's helper opens the file itself.
        old.close();

        GreendaoFactory.makeUser(app, "77");
        MessageEntity kept = new MessageEntityAction().loadAll().get(0);
        assertEquals(9, kept.getMsg_id());
        assertEquals(900, kept.getMsg_time());
        assertEquals("旧消息", kept.getTitle());
        // SYNC_FLAG was not in the old table; it reads 0 after the app opens the file.
        assertEquals(0, kept.getSync_flag());
        // The old file had no scene table; after opening, one can be read and has no rows.
        assertEquals(0, new SceneInfoEntityAction().loadAll().size());
    }
}
