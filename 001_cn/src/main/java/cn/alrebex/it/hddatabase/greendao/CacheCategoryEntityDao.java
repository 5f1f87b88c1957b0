/*
 * Maps CacheCategoryEntity objects to CACHE_CATEGORY_ENTITY rows through the same AbstractDao
 * hooks: bindValues fills INSERT and UPDATE statements, while readKey and readEntity turn cursor
 * rows back into objects. The key is a nullable Long, main_id, on an AUTOINCREMENT _id column. A
 * new object with no key therefore gets its id from SQLite, and updateKeyAfterInsert copies that
 * id back onto the object. The separate int id, paired with family_id, is kept unique by an index
 * created together with the table. Throughout, ordinal n in Properties is cursor column offset + n
 * and statement slot n + 1.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.hddatabase.greendao.cache.CacheCategoryEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CACHE_CATEGORY_ENTITY".
*/
public class CacheCategoryEntityDao extends AbstractDao<CacheCategoryEntity, Long> {

    public static final String TABLENAME = "CACHE_CATEGORY_ENTITY";

    /**
     * Properties of entity CacheCategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Main_id is the key and uses boxed Long so null can mean not yet inserted; Id further
         * down is an ordinary column, not the key.
         */
        public final static Property Main_id = new Property(0, Long.class, "main_id", true, "_id");
        public final static Property Family_id = new Property(1, long.class, "family_id", false, "FAMILY_ID");
        public final static Property Id = new Property(2, int.class, "id", false, "ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Name_e = new Property(4, String.class, "name_e", false, "NAME_E");
        public final static Property Is_relate_switch = new Property(5, int.class, "is_relate_switch", false, "IS_RELATE_SWITCH");
        public final static Property Is_high_frequency = new Property(6, int.class, "is_high_frequency", false, "IS_HIGH_FREQUENCY");
        /**
         * ORDER is an SQL keyword, so it works as a column only because every statement here
         * quotes column names.
         */
        public final static Property Order = new Property(7, int.class, "order", false, "ORDER");
        public final static Property Created_at = new Property(8, long.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(9, long.class, "updated_at", false, "UPDATED_AT");
        public final static Property Is_depend_router = new Property(10, int.class, "is_depend_router", false, "IS_DEPEND_ROUTER");
        public final static Property Des = new Property(11, String.class, "des", false, "DES");
        public final static Property Show_in_select_list = new Property(12, int.class, "show_in_select_list", false, "SHOW_IN_SELECT_LIST");
        public final static Property Online_num = new Property(13, int.class, "online_num", false, "ONLINE_NUM");
        public final static Property Offline_hint = new Property(14, String.class, "offline_hint", false, "OFFLINE_HINT");
        public final static Property High_light = new Property(15, String.class, "high_light", false, "HIGH_LIGHT");
        public final static Property Normal = new Property(16, String.class, "normal", false, "NORMAL");
        public final static Property Normal_s = new Property(17, String.class, "normal_s", false, "NORMAL_S");
        public final static Property Disabled = new Property(18, String.class, "disabled", false, "DISABLED");
    }


    public CacheCategoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CacheCategoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT means SQLite never reuses an _id, even after rows are deleted. The same
        // constraint string is applied to the unique index on (ID, FAMILY_ID), so IF NOT EXISTS
        // covers both statements. Under that index, rows (ID 5, FAMILY_ID 1) and (ID 5, FAMILY_ID
        // 2) can coexist, but a second row with (5, 1) fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_CATEGORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: main_id
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 1: family_id
                "\"ID\" INTEGER NOT NULL ," + // 2: id
                "\"NAME\" TEXT," + // 3: name
                "\"NAME_E\" TEXT," + // 4: name_e
                "\"IS_RELATE_SWITCH\" INTEGER NOT NULL ," + // 5: is_relate_switch
                "\"IS_HIGH_FREQUENCY\" INTEGER NOT NULL ," + // 6: is_high_frequency
                "\"ORDER\" INTEGER NOT NULL ," + // 7: order
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 8: created_at
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 9: updated_at
                "\"IS_DEPEND_ROUTER\" INTEGER NOT NULL ," + // 10: is_depend_router
                "\"DES\" TEXT," + // 11: des
                "\"SHOW_IN_SELECT_LIST\" INTEGER NOT NULL ," + // 12: show_in_select_list
                "\"ONLINE_NUM\" INTEGER NOT NULL ," + // 13: online_num
                "\"OFFLINE_HINT\" TEXT," + // 14: offline_hint
                "\"HIGH_LIGHT\" TEXT," + // 15: high_light
                "\"NORMAL\" TEXT," + // 16: normal
                "\"NORMAL_S\" TEXT," + // 17: normal_s
                "\"DISABLED\" TEXT);"); // 18: disabled
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_CACHE_CATEGORY_ENTITY_ID_FAMILY_ID ON \"CACHE_CATEGORY_ENTITY\"" +
                " (\"ID\" ASC,\"FAMILY_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Dropping the table also removes its unique index; with ifExists false, a missing table
        // raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_CATEGORY_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills 19 slots in column order. main_id is bound only when non-null, so for a new object
     * slot 1 stays NULL after clearBindings and SQLite assigns the next _id. For example, if ids
     * up to 7 have ever been used, the row gets 8. Null strings are likewise left unbound and
     * stored as NULL. clearBindings is required because the statement is reused and skipped slots
     * would otherwise keep the previous entity's values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheCategoryEntity entity) {
        stmt.clearBindings();
 
        Long main_id = entity.getMain_id();
        if (main_id != null) {
            stmt.bindLong(1, main_id);
        }
        stmt.bindLong(2, entity.getFamily_id());
        stmt.bindLong(3, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String name_e = entity.getName_e();
        if (name_e != null) {
            stmt.bindString(5, name_e);
        }
        stmt.bindLong(6, entity.getIs_relate_switch());
        stmt.bindLong(7, entity.getIs_high_frequency());
        stmt.bindLong(8, entity.getOrder());
        stmt.bindLong(9, entity.getCreated_at());
        stmt.bindLong(10, entity.getUpdated_at());
        stmt.bindLong(11, entity.getIs_depend_router());
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(12, des);
        }
        stmt.bindLong(13, entity.getShow_in_select_list());
        stmt.bindLong(14, entity.getOnline_num());
 
        String offline_hint = entity.getOffline_hint();
        if (offline_hint != null) {
            stmt.bindString(15, offline_hint);
        }
 
        String high_light = entity.getHigh_light();
        if (high_light != null) {
            stmt.bindString(16, high_light);
        }
 
        String normal = entity.getNormal();
        if (normal != null) {
            stmt.bindString(17, normal);
        }
 
        String normal_s = entity.getNormal_s();
        if (normal_s != null) {
            stmt.bindString(18, normal_s);
        }
 
        String disabled = entity.getDisabled();
        if (disabled != null) {
            stmt.bindString(19, disabled);
        }
    }

    /**
     * Binds the same values for Android's SQLiteStatement type; keep both overloads in step with
     * the column list.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheCategoryEntity entity) {
        stmt.clearBindings();
 
        Long main_id = entity.getMain_id();
        if (main_id != null) {
            stmt.bindLong(1, main_id);
        }
        stmt.bindLong(2, entity.getFamily_id());
        stmt.bindLong(3, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String name_e = entity.getName_e();
        if (name_e != null) {
            stmt.bindString(5, name_e);
        }
        stmt.bindLong(6, entity.getIs_relate_switch());
        stmt.bindLong(7, entity.getIs_high_frequency());
        stmt.bindLong(8, entity.getOrder());
        stmt.bindLong(9, entity.getCreated_at());
        stmt.bindLong(10, entity.getUpdated_at());
        stmt.bindLong(11, entity.getIs_depend_router());
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(12, des);
        }
        stmt.bindLong(13, entity.getShow_in_select_list());
        stmt.bindLong(14, entity.getOnline_num());
 
        String offline_hint = entity.getOffline_hint();
        if (offline_hint != null) {
            stmt.bindString(15, offline_hint);
        }
 
        String high_light = entity.getHigh_light();
        if (high_light != null) {
            stmt.bindString(16, high_light);
        }
 
        String normal = entity.getNormal();
        if (normal != null) {
            stmt.bindString(17, normal);
        }
 
        String normal_s = entity.getNormal_s();
        if (normal_s != null) {
            stmt.bindString(18, normal_s);
        }
 
        String disabled = entity.getDisabled();
        if (disabled != null) {
            stmt.bindString(19, disabled);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key type is Long, so a NULL column maps to null instead of to 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CacheCategoryEntity readEntity(Cursor cursor, int offset) {
        // Reads 19 columns from offset onward. Each getInt or getLong matches the property's
        // declared Java type, and string columns pass through isNull so SQL NULL becomes Java null
        // rather than a value read from a null column.
        CacheCategoryEntity entity = new CacheCategoryEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // main_id
            cursor.getLong(offset + 1), // family_id
            cursor.getInt(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name_e
            cursor.getInt(offset + 5), // is_relate_switch
            cursor.getInt(offset + 6), // is_high_frequency
            cursor.getInt(offset + 7), // order
            cursor.getLong(offset + 8), // created_at
            cursor.getLong(offset + 9), // updated_at
            cursor.getInt(offset + 10), // is_depend_router
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // des
            cursor.getInt(offset + 12), // show_in_select_list
            cursor.getInt(offset + 13), // online_num
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // offline_hint
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // high_light
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // normal
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // normal_s
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // disabled
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CacheCategoryEntity entity, int offset) {
        // Overwrites every field of an existing object from the row, with the same offsets and
        // null rules as the constructor form.
        entity.setMain_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFamily_id(cursor.getLong(offset + 1));
        entity.setId(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName_e(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_relate_switch(cursor.getInt(offset + 5));
        entity.setIs_high_frequency(cursor.getInt(offset + 6));
        entity.setOrder(cursor.getInt(offset + 7));
        entity.setCreated_at(cursor.getLong(offset + 8));
        entity.setUpdated_at(cursor.getLong(offset + 9));
        entity.setIs_depend_router(cursor.getInt(offset + 10));
        entity.setDes(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShow_in_select_list(cursor.getInt(offset + 12));
        entity.setOnline_num(cursor.getInt(offset + 13));
        entity.setOffline_hint(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHigh_light(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setNormal(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setNormal_s(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDisabled(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CacheCategoryEntity entity, long rowId) {
        // rowId equals the new _id because an INTEGER PRIMARY KEY column is SQLite's rowid. For
        // example, an object inserted with main_id null comes back with main_id 8 when SQLite
        // assigns row 8, and from then on hasKey reports it as stored.
        entity.setMain_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CacheCategoryEntity entity) {
        // Returns null both for a null entity and for an entity not yet inserted.
        return entity != null ? entity.getMain_id() : null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CacheCategoryEntity entity) {
        // Here a missing key is possible, so the test is whether main_id is null; the entity
        // itself must be non-null.
        return entity.getMain_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class write the generated key into the entity after an
        // insert.
        return true;
    }
    
}
