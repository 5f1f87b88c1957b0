/*
 * Maps CurrentUserDB entities to the CURRENT_USER_DB table through greenDAO: column 0 is the
 * nullable auto-increment key _id, and column 1 is the required USER_ID. The two bindValues
 * overloads write an entity into an insert or update statement at 1-based indexes. The two
 * readEntity overloads read a row back from a cursor, starting at a given column offset. DaoMaster
 * creates and drops this table through the static methods and registers this class.
 */
package cn.alrebex.it.smartshell.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.smartshell.database.model.CurrentUserDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CURRENT_USER_DB".
*/
public class CurrentUserDBDao extends AbstractDao<CurrentUserDB, Long> {

    public static final String TABLENAME = "CURRENT_USER_DB";

    /**
     * Properties of entity CurrentUserDB.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's ordinal is its column position in a row; only Id is flagged as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
    }



    public CurrentUserDBDao(DaoConfig config) {
        super(config);
    }
    
    public CurrentUserDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS
        // "CURRENT_USER_DB" (...), so running it against an existing table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CURRENT_USER_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL );"); // 1: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENT_USER_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CurrentUserDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound after clearBindings, so the column gets NULL and AUTOINCREMENT
        // assigns the next row id; userId is a primitive long and is always bound.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CurrentUserDB entity) {
        // Same binding for the platform SQLiteStatement; both overloads must keep the same index
        // order as the columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column read, e.g. offset 3 reads _id from column 3, and USER_ID
        // would then be column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CurrentUserDB readEntity(Cursor cursor, int offset) {
        CurrentUserDB entity = new CurrentUserDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CurrentUserDB entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // USER_ID is NOT NULL, so it is read without an isNull check.
        entity.setUserId(cursor.getLong(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CurrentUserDB entity, long rowId) {
        // The row id SQLite returned for the insert becomes the entity's id, so later updates or
        // deletes of the same object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CurrentUserDB entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(CurrentUserDB entity) {
        // True once an id is present, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
