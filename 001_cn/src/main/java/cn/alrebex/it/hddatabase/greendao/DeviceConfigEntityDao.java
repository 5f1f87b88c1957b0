/*
 * Maps DeviceConfigEntity objects to rows of the DEVICE_CONFIG_ENTITY SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long id stored in the _id column. createTable must
 * run before any read or write, and it adds a unique index so each (DEVICE_UUID, FAMILY_ID) pair
 * can occur only once. On writes the base class calls bindValues, which fills statement parameters
 * 1 to 5 in Properties ordinal order. On reads, readEntity pulls the same five columns from a
 * cursor, starting at a given offset. After an insert, updateKeyAfterInsert copies the new row id
 * back into the entity.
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
 * DAO for table "DEVICE_CONFIG_ENTITY".
*/
public class DeviceConfigEntityDao extends AbstractDao<DeviceConfigEntity, Long> {

    public static final String TABLENAME = "DEVICE_CONFIG_ENTITY";

    /**
     * Properties of entity DeviceConfigEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal is also the column's position relative to the cursor offset in readKey and
         * readEntity, and ordinal plus one is its parameter index in bindValues, so reordering
         * these entries breaks both mappings; Id is the only property flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Device_uuid = new Property(1, String.class, "device_uuid", false, "DEVICE_UUID");
        public final static Property Is_common = new Property(2, int.class, "is_common", false, "IS_COMMON");
        public final static Property Is_visible = new Property(3, int.class, "is_visible", false, "IS_VISIBLE");
        public final static Property Family_id = new Property(4, long.class, "family_id", false, "FAMILY_ID");
    }


    public DeviceConfigEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceConfigEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists prefixes both the table and the index statement, so createTable(db, true) on
        // an existing schema does nothing, while createTable(db, false) throws if either object
        // already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IS_COMMON, IS_VISIBLE and FAMILY_ID are NOT NULL to match their primitive entity types,
        // while _id and DEVICE_UUID accept NULL; a second row with the same DEVICE_UUID and
        // FAMILY_ID violates the unique index, but rows with a NULL DEVICE_UUID do not collide,
        // because SQLite treats NULLs in a unique index as distinct.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_CONFIG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DEVICE_UUID\" TEXT," + // 1: device_uuid
                "\"IS_COMMON\" INTEGER NOT NULL ," + // 2: is_common
                "\"IS_VISIBLE\" INTEGER NOT NULL ," + // 3: is_visible
                "\"FAMILY_ID\" INTEGER NOT NULL );"); // 4: family_id
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_DEVICE_CONFIG_ENTITY_DEVICE_UUID_FAMILY_ID " +
                "ON \"DEVICE_CONFIG_ENTITY\"" +
                " (\"DEVICE_UUID\" ASC,\"FAMILY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops the table's unique index together with the table, so no separate DROP INDEX
        // is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_CONFIG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceConfigEntity entity) {
        // Compiled statements are reused across entities and an unbound parameter reads as NULL,
        // so clearing first stops a null id or device_uuid from inheriting the previous entity's
        // value; a null id thus inserts NULL into _id and SQLite assigns the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String device_uuid = entity.getDevice_uuid();
        if (device_uuid != null) {
            stmt.bindString(2, device_uuid);
        }
        stmt.bindLong(3, entity.getIs_common());
        stmt.bindLong(4, entity.getIs_visible());
        stmt.bindLong(5, entity.getFamily_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceConfigEntity entity) {
        // Same binding for the raw Android SQLiteStatement; keep both overloads in the same column
        // order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String device_uuid = entity.getDevice_uuid();
        if (device_uuid != null) {
            stmt.bindString(2, device_uuid);
        }
        stmt.bindLong(3, entity.getIs_common());
        stmt.bindLong(4, entity.getIs_visible());
        stmt.bindLong(5, entity.getFamily_id());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL _id, since getLong has no way to express a missing value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceConfigEntity readEntity(Cursor cursor, int offset) {
        // Only id and device_uuid are null-checked, because the other three columns are declared
        // NOT NULL.
        DeviceConfigEntity entity = new DeviceConfigEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // device_uuid
            cursor.getInt(offset + 2), // is_common
            cursor.getInt(offset + 3), // is_visible
            cursor.getLong(offset + 4) // family_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceConfigEntity entity, int offset) {
        // Refreshes an existing object in place with the same column order, overwriting all five
        // fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDevice_uuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_common(cursor.getInt(offset + 2));
        entity.setIs_visible(cursor.getInt(offset + 3));
        entity.setFamily_id(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DeviceConfigEntity entity, long rowId) {
        // rowId is the value SQLite assigned to the INTEGER PRIMARY KEY, so it equals _id; for
        // example, the first insert with a null id into a fresh table gives rowId 1, and the
        // entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DeviceConfigEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceConfigEntity entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert; unlike getKey,
        // this requires a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write cursor values into existing entity objects
        // through the three-argument readEntity.
        return true;
    }
    
}
