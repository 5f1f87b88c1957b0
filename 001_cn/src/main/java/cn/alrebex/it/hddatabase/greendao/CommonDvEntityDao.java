/*
 * Maps CommonDvEntity objects to and from the COMMON_DV_ENTITY table through greenDAO's
 * AbstractDao, with the device_uuid string as primary key. Property ordinals 0 to 4 are the cursor
 * offsets read by readEntity, and ordinal plus one is the parameter index written by bindValues,
 * in the same order as the columns in createTable. Because the key is text, SQLite's row id plays
 * no part in identity: after an insert the key is whatever device_uuid the entity already holds.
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
 * DAO for table "COMMON_DV_ENTITY".
*/
public class CommonDvEntityDao extends AbstractDao<CommonDvEntity, String> {

    public static final String TABLENAME = "COMMON_DV_ENTITY";

    /**
     * Properties of entity CommonDvEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Device_uuid is flagged as key; its column is TEXT PRIMARY KEY NOT NULL, so a second
         * row with the same uuid breaks the key constraint.
         */
        public final static Property Device_uuid = new Property(0, String.class, "device_uuid", true, "DEVICE_UUID");
        public final static Property Family_id = new Property(1, long.class, "family_id", false, "FAMILY_ID");
        public final static Property Common_id = new Property(2, long.class, "common_id", false, "COMMON_ID");
        public final static Property Order = new Property(3, int.class, "order", false, "ORDER");
        public final static Property App_visible = new Property(4, int.class, "app_visible", false, "APP_VISIBLE");
    }


    public CommonDvEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CommonDvEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True adds "IF NOT EXISTS " and keeps an existing table; false makes execSQL fail on one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_DV_ENTITY\" (" + //
                "\"DEVICE_UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: device_uuid
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 1: family_id
                "\"COMMON_ID\" INTEGER NOT NULL ," + // 2: common_id
                "\"ORDER\" INTEGER NOT NULL ," + // 3: order
                "\"APP_VISIBLE\" INTEGER NOT NULL );"); // 4: app_visible
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_DV_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonDvEntity entity) {
        stmt.clearBindings();
        // device_uuid is bound with no null check, unlike the optional strings in
        // CategoryEntityDao, so it must be set before an insert or update; the column rejects NULL
        // as well.
        stmt.bindString(1, entity.getDevice_uuid());
        stmt.bindLong(2, entity.getFamily_id());
        stmt.bindLong(3, entity.getCommon_id());
        stmt.bindLong(4, entity.getOrder());
        stmt.bindLong(5, entity.getApp_visible());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonDvEntity entity) {
        // Mirror of the DatabaseStatement overload; keep both bodies identical.
        stmt.clearBindings();
        stmt.bindString(1, entity.getDevice_uuid());
        stmt.bindLong(2, entity.getFamily_id());
        stmt.bindLong(3, entity.getCommon_id());
        stmt.bindLong(4, entity.getOrder());
        stmt.bindLong(5, entity.getApp_visible());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommonDvEntity readEntity(Cursor cursor, int offset) {
        // Columns offset + 0 to offset + 4 go positionally into the constructor; none is
        // null-checked, since the table declares all five NOT NULL.
        CommonDvEntity entity = new CommonDvEntity( //
            cursor.getString(offset + 0), // device_uuid
            cursor.getLong(offset + 1), // family_id
            cursor.getLong(offset + 2), // common_id
            cursor.getInt(offset + 3), // order
            cursor.getInt(offset + 4) // app_visible
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommonDvEntity entity, int offset) {
        // Replaces all five fields of the given object, the uuid key included.
        entity.setDevice_uuid(cursor.getString(offset + 0));
        entity.setFamily_id(cursor.getLong(offset + 1));
        entity.setCommon_id(cursor.getLong(offset + 2));
        entity.setOrder(cursor.getInt(offset + 3));
        entity.setApp_visible(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CommonDvEntity entity, long rowId) {
        // rowId is ignored: with a text primary key the row id is not the key, so the uuid already
        // on the entity is returned unchanged.
        return entity.getDevice_uuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CommonDvEntity entity) {
        // Null for a null entity, otherwise the stored uuid, which is still null on an entity
        // whose uuid was never set.
        if(entity != null) {
            return entity.getDevice_uuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CommonDvEntity entity) {
        // Throws for every call, just like CategoryEntityDao.hasKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
