/*
 * Maps DeviceSortEntity objects to rows of the DEVICE_SORT_ENTITY table, keyed by an autoincrement
 * integer id. Column positions 0 to 4 tie the Property ordinals, createTable, bindValues and
 * readEntity together. An entity built without an id is inserted with a NULL id so SQLite picks
 * one. updateKeyAfterInsert then writes that id back into the object, and from then on hasKey
 * reports it as saved.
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
 * DAO for table "DEVICE_SORT_ENTITY".
*/
public class DeviceSortEntityDao extends AbstractDao<DeviceSortEntity, Long> {

    /**
     * Must match the table name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "DEVICE_SORT_ENTITY";

    /**
     * Properties of entity DeviceSortEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is column _id, typed Long rather than long so an unsaved entity can have no id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The column name ORDER is an SQL keyword, which is why createTable quotes every
         * identifier.
         */
        public final static Property Order = new Property(1, int.class, "order", false, "ORDER");
        public final static Property DeviceUuid = new Property(2, String.class, "deviceUuid", false, "DEVICE_UUID");
        public final static Property FolderId = new Property(3, long.class, "folderId", false, "FOLDER_ID");
        public final static Property FamilyId = new Property(4, long.class, "familyId", false, "FAMILY_ID");
    }


    public DeviceSortEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceSortEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the id the SQLite rowid, and AUTOINCREMENT keeps ids of
        // deleted rows from being reused. DEVICE_UUID is nullable while the other three columns
        // are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_SORT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER\" INTEGER NOT NULL ," + // 1: order
                "\"DEVICE_UUID\" TEXT," + // 2: deviceUuid
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 3: folderId
                "\"FAMILY_ID\" INTEGER NOT NULL );"); // 4: familyId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_SORT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceSortEntity entity) {
        // Clearing resets all parameters to NULL, so a null id or null deviceUuid that is skipped
        // below reaches SQLite as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL on insert makes SQLite assign the next id, which
        // updateKeyAfterInsert then stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrder());
 
        String deviceUuid = entity.getDeviceUuid();
        if (deviceUuid != null) {
            stmt.bindString(3, deviceUuid);
        }
        stmt.bindLong(4, entity.getFolderId());
        stmt.bindLong(5, entity.getFamilyId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceSortEntity entity) {
        // Same binding as the overload above for the platform statement type; both must change
        // together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrder());
 
        String deviceUuid = entity.getDeviceUuid();
        if (deviceUuid != null) {
            stmt.bindString(3, deviceUuid);
        }
        stmt.bindLong(4, entity.getFolderId());
        stmt.bindLong(5, entity.getFamilyId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column may be NULL in the cursor, so it is read as a nullable Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceSortEntity readEntity(Cursor cursor, int offset) {
        // Argument order matches the five-argument constructor: id, order, deviceUuid, folderId
        // and familyId, read from offset plus 0 to 4.
        DeviceSortEntity entity = new DeviceSortEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // order
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceUuid
            cursor.getLong(offset + 3), // folderId
            cursor.getLong(offset + 4) // familyId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceSortEntity entity, int offset) {
        // Refills an existing instance from the same positions, overwriting every field including
        // the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrder(cursor.getInt(offset + 1));
        entity.setDeviceUuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFolderId(cursor.getLong(offset + 3));
        entity.setFamilyId(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceSortEntity entity, long rowId) {
        // For example, an entity inserted with a null id that SQLite stores as rowid 12 gets id 12
        // here, and 12 is returned as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceSortEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceSortEntity entity) {
        // An entity counts as having a key once it carries an id, whether set by
        // updateKeyAfterInsert, by readEntity or by the caller.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
