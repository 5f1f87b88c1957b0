/*
 * Maps MessageEntity objects to rows of the MESSAGE_ENTITY table for greenDAO. greenDAO's
 * AbstractDao calls the bindValues methods when writing and the readEntity methods when loading.
 * One position per column ties these methods together: a column's Property ordinal is its place in
 * CREATE TABLE, its cursor offset when reading, and one less than its bind index when writing. The
 * numeric key msg_id lives in the "_id" column and is written back onto the entity after an
 * insert.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MESSAGE_ENTITY".
*/
public class MessageEntityDao extends AbstractDao<MessageEntity, Long> {

    public static final String TABLENAME = "MESSAGE_ENTITY";

    /**
     * Properties of entity MessageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * msg_id is the primary key and maps to "_id". SQLite treats that column as an alias of
         * the rowid because it is declared INTEGER PRIMARY KEY.
         */
        public final static Property Msg_id = new Property(0, long.class, "msg_id", true, "_id");
        public final static Property Msg_type = new Property(1, int.class, "msg_type", false, "MSG_TYPE");
        public final static Property Msg_state = new Property(2, int.class, "msg_state", false, "MSG_STATE");
        public final static Property Msg_time = new Property(3, long.class, "msg_time", false, "MSG_TIME");
        public final static Property From = new Property(4, String.class, "from", false, "FROM");
        public final static Property Target_type = new Property(5, int.class, "target_type", false, "TARGET_TYPE");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Text = new Property(8, String.class, "text", false, "TEXT");
        public final static Property Sync_flag = new Property(9, int.class, "sync_flag", false, "SYNC_FLAG");
    }



    public MessageEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the bind indices below. "FROM"
        // is quoted because it is an SQL keyword. With ifNotExists true the statement becomes
        // CREATE TABLE IF NOT EXISTS, so calling it when the table already exists does nothing
        // instead of failing.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: msg_id
                "\"MSG_TYPE\" INTEGER NOT NULL ," + // 1: msg_type
                "\"MSG_STATE\" INTEGER NOT NULL ," + // 2: msg_state
                "\"MSG_TIME\" INTEGER NOT NULL ," + // 3: msg_time
                "\"FROM\" TEXT," + // 4: from
                "\"TARGET_TYPE\" INTEGER NOT NULL ," + // 5: target_type
                "\"TITLE\" TEXT," + // 6: title
                "\"CONTENT\" TEXT," + // 7: content
                "\"TEXT\" TEXT," + // 8: text
                "\"SYNC_FLAG\" INTEGER NOT NULL );"); // 9: sync_flag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MessageEntity entity) {
        // Statements are reused across rows, so bindings are cleared first. Without this, a null
        // field, which is simply left unbound, would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
        // Bind indices are one-based, one past the Property ordinal: msg_id (ordinal 0) goes to 1
        // and sync_flag (ordinal 9) goes to 10. The key is always bound, so the entity's own
        // msg_id becomes the row id.
        stmt.bindLong(1, entity.getMsg_id());
        stmt.bindLong(2, entity.getMsg_type());
        stmt.bindLong(3, entity.getMsg_state());
        stmt.bindLong(4, entity.getMsg_time());
 
        // Text columns are nullable, so a null string is skipped and the column receives NULL.
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
        stmt.bindLong(6, entity.getTarget_type());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }
        stmt.bindLong(10, entity.getSync_flag());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MessageEntity entity) {
        // Binds a raw SQLiteStatement exactly as the DatabaseStatement overload does. The two must
        // change together, or rows written through one path will differ from rows written through
        // the other.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMsg_id());
        stmt.bindLong(2, entity.getMsg_type());
        stmt.bindLong(3, entity.getMsg_state());
        stmt.bindLong(4, entity.getMsg_time());
 
        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(5, from);
        }
        stmt.bindLong(6, entity.getTarget_type());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }
        stmt.bindLong(10, entity.getSync_flag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, read at the given offset.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MessageEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so a query that puts other
        // columns first still reads correctly; with offset 3, title (ordinal 6) is read from
        // cursor column 9. Text columns are checked with isNull to give null, while the NOT NULL
        // integer columns are read directly.
        MessageEntity entity = new MessageEntity( //
            cursor.getLong(offset + 0), // msg_id
            cursor.getInt(offset + 1), // msg_type
            cursor.getInt(offset + 2), // msg_state
            cursor.getLong(offset + 3), // msg_time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // from
            cursor.getInt(offset + 5), // target_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // title
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // content
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // text
            cursor.getInt(offset + 9) // sync_flag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MessageEntity entity, int offset) {
        // Overwrites an existing object in place instead of allocating a new one, reading the same
        // offsets as the constructor form.
        entity.setMsg_id(cursor.getLong(offset + 0));
        entity.setMsg_type(cursor.getInt(offset + 1));
        entity.setMsg_state(cursor.getInt(offset + 2));
        entity.setMsg_time(cursor.getLong(offset + 3));
        entity.setFrom(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTarget_type(cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSync_flag(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MessageEntity entity, long rowId) {
        // Because "_id" is the rowid alias, the row id SQLite returns after an insert is the
        // message key. It is copied back so the caller's object carries it.
        entity.setMsg_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MessageEntity entity) {
        // Returns null for a null entity and otherwise the boxed msg_id.
        if(entity != null) {
            return entity.getMsg_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MessageEntity entity) {
        // Always throws. The key is a primitive long and so can never be unset.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing rows through this DAO.
        return true;
    }
    
}
