/*
 * Maps UseBehaviorHistoryEntity to USE_BEHAVIOR_HISTORY_ENTITY through greenDAO's AbstractDao,
 * using the user id itself as the _id primary key. bindValues fills parameters 1 to 3 from userId,
 * familyId and roomId, and readEntity reads them back from columns offset to offset+2. All three
 * columns are NOT NULL, so no value is ever skipped. Because hasKey throws, callers pick insert,
 * insertOrReplace or update themselves rather than save().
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
 * DAO for table "USE_BEHAVIOR_HISTORY_ENTITY".
*/
public class UseBehaviorHistoryEntityDao extends AbstractDao<UseBehaviorHistoryEntity, Long> {

    public static final String TABLENAME = "USE_BEHAVIOR_HISTORY_ENTITY";

    /**
     * Properties of entity UseBehaviorHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property FamilyId = new Property(1, long.class, "familyId", false, "FAMILY_ID");
        public final static Property RoomId = new Property(2, long.class, "roomId", false, "ROOM_ID");
    }



    public UseBehaviorHistoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UseBehaviorHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is a plain INTEGER PRIMARY KEY, so it aliases the SQLite row id and takes the userId
        // bound as parameter 1 instead of an automatic value.
        db.execSQL("CREATE TABLE " + constraint + "\"USE_BEHAVIOR_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 1: familyId
                "\"ROOM_ID\" INTEGER NOT NULL );"); // 2: roomId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USE_BEHAVIOR_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UseBehaviorHistoryEntity entity) {
        // Clears old parameters before the three bindings below; every column is bound, so none is
        // left NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getFamilyId());
        stmt.bindLong(3, entity.getRoomId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UseBehaviorHistoryEntity entity) {
        // Must mirror the DatabaseStatement overload above.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getFamilyId());
        stmt.bindLong(3, entity.getRoomId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so no null check is needed.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UseBehaviorHistoryEntity readEntity(Cursor cursor, int offset) {
        // Example: with offset 0, a row (42, 7, 3) becomes userId 42, familyId 7 and roomId 3.
        UseBehaviorHistoryEntity entity = new UseBehaviorHistoryEntity( //
            cursor.getLong(offset + 0), // userId
            cursor.getLong(offset + 1), // familyId
            cursor.getLong(offset + 2) // roomId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UseBehaviorHistoryEntity entity, int offset) {
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setFamilyId(cursor.getLong(offset + 1));
        entity.setRoomId(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UseBehaviorHistoryEntity entity, long rowId) {
        // The row id equals the userId bound as _id, so this writes back the same value.
        entity.setUserId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UseBehaviorHistoryEntity entity) {
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UseBehaviorHistoryEntity entity) {
        // Throws because a primitive userId cannot mark an unsaved entity; save() on this DAO
        // therefore fails.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
