/*
 * Maps CategoryEntity objects to and from the CATEGORY_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by the long id kept in "_id". Properties fixes each field's ordinal and
 * column name. The same ordinal is the cursor offset used by both readEntity methods, and ordinal
 * plus one is the parameter index used by both bindValues methods. All of these must stay in step
 * with the column order in createTable. createTable and dropTable are static and need no DAO
 * instance; the instance methods are invoked by AbstractDao while it writes and loads rows.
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
 * DAO for table "CATEGORY_ENTITY".
*/
public class CategoryEntityDao extends AbstractDao<CategoryEntity, Long> {

    /**
     * Must match the quoted table name in the SQL built by createTable and dropTable.
     */
    public static final String TABLENAME = "CATEGORY_ENTITY";

    /**
     * Properties of entity CategoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * only Id is flagged as the key, and its column is "_id", not "ID".
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Name_e = new Property(2, String.class, "name_e", false, "NAME_E");
        public final static Property Is_relate_switch = new Property(3, int.class, "is_relate_switch", false, "IS_RELATE_SWITCH");
        public final static Property Is_high_frequency = new Property(4, int.class, "is_high_frequency", false, "IS_HIGH_FREQUENCY");
        /**
         * ORDER is an SQL keyword, which is why the SQL strings in this class wrap every column
         * name in double quotes.
         */
        public final static Property Order = new Property(5, int.class, "order", false, "ORDER");
        public final static Property Created_at = new Property(6, long.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(7, long.class, "updated_at", false, "UPDATED_AT");
        public final static Property Des = new Property(8, String.class, "des", false, "DES");
        public final static Property Show_in_select_list = new Property(9, int.class, "show_in_select_list", false, "SHOW_IN_SELECT_LIST");
        public final static Property Online_num = new Property(10, int.class, "online_num", false, "ONLINE_NUM");
        public final static Property Offline_hint = new Property(11, String.class, "offline_hint", false, "OFFLINE_HINT");
        public final static Property High_light = new Property(12, String.class, "high_light", false, "HIGH_LIGHT");
        public final static Property Normal = new Property(13, String.class, "normal", false, "NORMAL");
        public final static Property Normal_s = new Property(14, String.class, "normal_s", false, "NORMAL_S");
        /**
         * Ordinal 15 is the last one; a new property would take ordinal 16, bind index 17 and
         * cursor position offset + 16.
         */
        public final static Property Disabled = new Property(15, String.class, "disabled", false, "DISABLED");
    }


    public CategoryEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CategoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: with ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
        // "CATEGORY_ENTITY", leaving an existing table and its rows alone; with false, execSQL
        // fails when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitives are NOT NULL and text columns are nullable, matching how
        // bindValues and readEntity treat them; "_id" INTEGER PRIMARY KEY makes the id SQLite's
        // rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"NAME_E\" TEXT," + // 2: name_e
                "\"IS_RELATE_SWITCH\" INTEGER NOT NULL ," + // 3: is_relate_switch
                "\"IS_HIGH_FREQUENCY\" INTEGER NOT NULL ," + // 4: is_high_frequency
                "\"ORDER\" INTEGER NOT NULL ," + // 5: order
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 6: created_at
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 7: updated_at
                "\"DES\" TEXT," + // 8: des
                "\"SHOW_IN_SELECT_LIST\" INTEGER NOT NULL ," + // 9: show_in_select_list
                "\"ONLINE_NUM\" INTEGER NOT NULL ," + // 10: online_num
                "\"OFFLINE_HINT\" TEXT," + // 11: offline_hint
                "\"HIGH_LIGHT\" TEXT," + // 12: high_light
                "\"NORMAL\" TEXT," + // 13: normal
                "\"NORMAL_S\" TEXT," + // 14: normal_s
                "\"DISABLED\" TEXT);"); // 15: disabled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; with true it
        // does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CategoryEntity entity) {
        // Clearing first matters because null strings are skipped below; without it a reused
        // statement would keep the previous entity's text in that slot instead of NULL.
        stmt.clearBindings();
        // Bind indexes are 1-based, so each is the property ordinal plus one; id, ordinal 0, goes
        // to index 1.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        // A null name leaves index 2 unbound, which SQLite stores as NULL, and readEntity later
        // turns that back into null.
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String name_e = entity.getName_e();
        if (name_e != null) {
            stmt.bindString(3, name_e);
        }
        // Int fields are widened through bindLong and always bound, so a 0 is stored as 0, never
        // as NULL.
        stmt.bindLong(4, entity.getIs_relate_switch());
        stmt.bindLong(5, entity.getIs_high_frequency());
        stmt.bindLong(6, entity.getOrder());
        stmt.bindLong(7, entity.getCreated_at());
        stmt.bindLong(8, entity.getUpdated_at());
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(9, des);
        }
        stmt.bindLong(10, entity.getShow_in_select_list());
        stmt.bindLong(11, entity.getOnline_num());
 
        String offline_hint = entity.getOffline_hint();
        if (offline_hint != null) {
            stmt.bindString(12, offline_hint);
        }
 
        String high_light = entity.getHigh_light();
        if (high_light != null) {
            stmt.bindString(13, high_light);
        }
 
        String normal = entity.getNormal();
        if (normal != null) {
            stmt.bindString(14, normal);
        }
 
        String normal_s = entity.getNormal_s();
        if (normal_s != null) {
            stmt.bindString(15, normal_s);
        }
 
        String disabled = entity.getDisabled();
        if (disabled != null) {
            stmt.bindString(16, disabled);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CategoryEntity entity) {
        // Same binding as the DatabaseStatement overload, for Android's SQLiteStatement; change
        // both bodies together, or rows written through the two statement types will differ.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String name_e = entity.getName_e();
        if (name_e != null) {
            stmt.bindString(3, name_e);
        }
        stmt.bindLong(4, entity.getIs_relate_switch());
        stmt.bindLong(5, entity.getIs_high_frequency());
        stmt.bindLong(6, entity.getOrder());
        stmt.bindLong(7, entity.getCreated_at());
        stmt.bindLong(8, entity.getUpdated_at());
 
        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(9, des);
        }
        stmt.bindLong(10, entity.getShow_in_select_list());
        stmt.bindLong(11, entity.getOnline_num());
 
        String offline_hint = entity.getOffline_hint();
        if (offline_hint != null) {
            stmt.bindString(12, offline_hint);
        }
 
        String high_light = entity.getHigh_light();
        if (high_light != null) {
            stmt.bindString(13, high_light);
        }
 
        String normal = entity.getNormal();
        if (normal != null) {
            stmt.bindString(14, normal);
        }
 
        String normal_s = entity.getNormal_s();
        if (normal_s != null) {
            stmt.bindString(15, normal_s);
        }
 
        String disabled = entity.getDisabled();
        if (disabled != null) {
            stmt.bindString(16, disabled);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's sixteen columns, which start at offset in the
        // cursor.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CategoryEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset + 0 to offset + 15 in Property order and passes them positionally
        // to the long-id constructor. Text columns are checked with isNull, so SQL NULL becomes
        // null, while the NOT NULL integer columns are read directly. With offset 2, name comes
        // from cursor column 3.
        CategoryEntity entity = new CategoryEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name_e
            cursor.getInt(offset + 3), // is_relate_switch
            cursor.getInt(offset + 4), // is_high_frequency
            cursor.getInt(offset + 5), // order
            cursor.getLong(offset + 6), // created_at
            cursor.getLong(offset + 7), // updated_at
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // des
            cursor.getInt(offset + 9), // show_in_select_list
            cursor.getInt(offset + 10), // online_num
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // offline_hint
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // high_light
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // normal
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // normal_s
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // disabled
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CategoryEntity entity, int offset) {
        // Overwrites every field of the given object, id included, from the same column layout, so
        // values set on it earlier are replaced.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName_e(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_relate_switch(cursor.getInt(offset + 3));
        entity.setIs_high_frequency(cursor.getInt(offset + 4));
        entity.setOrder(cursor.getInt(offset + 5));
        entity.setCreated_at(cursor.getLong(offset + 6));
        entity.setUpdated_at(cursor.getLong(offset + 7));
        entity.setDes(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShow_in_select_list(cursor.getInt(offset + 9));
        entity.setOnline_num(cursor.getInt(offset + 10));
        entity.setOffline_hint(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHigh_light(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setNormal(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNormal_s(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDisabled(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CategoryEntity entity, long rowId) {
        // Because "_id" is INTEGER PRIMARY KEY, the row id returned by the insert is the id
        // itself; rowId 42 sets id to 42 and 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CategoryEntity entity) {
        // A null entity gives a null key; otherwise the primitive id is boxed, so an entity that
        // was never inserted reports 0, not null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CategoryEntity entity) {
        // Throws for every argument, so this cannot be used to test whether an entity already has
        // a key.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
