/*
 * Maps SyncNewMemberEntity to the SYNC_NEW_MEMBER_ENTITY table through greenDAO's AbstractDao,
 * which calls these hooks. bindValues turns an entity into statement parameters for insert or
 * update. readEntity and readKey turn a cursor row back into an entity or its key, and
 * updateKeyAfterInsert copies the new row id into the entity. Properties, createTable, the
 * parameter indexes and the cursor offsets all share one column order, so property ordinal n is
 * parameter n+1 and column offset+n.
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
 * DAO for table "SYNC_NEW_MEMBER_ENTITY".
*/
public class SyncNewMemberEntityDao extends AbstractDao<SyncNewMemberEntity, Long> {

    public static final String TABLENAME = "SYNC_NEW_MEMBER_ENTITY";

    /**
     * Properties of entity SyncNewMemberEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * These ordinals fix the column order that every bind and read below relies on; reordering
         * them in one place without the others mixes up columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property FamilyId = new Property(2, long.class, "familyId", false, "FAMILY_ID");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
    }



    public SyncNewMemberEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SyncNewMemberEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The id is AUTOINCREMENT, so when the id parameter is left NULL, SQLite hands out a new
        // row id larger than any used before and never reuses ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"SYNC_NEW_MEMBER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 2: familyId
                "\"PHONE\" TEXT);"); // 3: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SYNC_NEW_MEMBER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SyncNewMemberEntity entity) {
        // Resets every parameter to NULL first, so a nullable column skipped below does not keep
        // the value bound for an earlier entity on this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, and therefore NULL, which lets SQLite pick the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFamilyId());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SyncNewMemberEntity entity) {
        // Same bindings as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getFamilyId());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SyncNewMemberEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+3; for example, with offset 4 the phone comes from
        // column 7.
        SyncNewMemberEntity entity = new SyncNewMemberEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // familyId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // phone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SyncNewMemberEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setFamilyId(cursor.getLong(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SyncNewMemberEntity entity, long rowId) {
        // Writes the SQLite row id back so the entity carries its key after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SyncNewMemberEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SyncNewMemberEntity entity) {
        // A null id means the row is not yet stored, which lets save() choose insert over update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
