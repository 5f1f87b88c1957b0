/*
 * Maps BrandEntity to the BRAND_ENTITY SQLite table for greenDAO. Static methods create and drop
 * the table. bindValues writes the fields into a prepared statement by 1-based position, and
 * readEntity rebuilds entities from cursor columns starting at an offset. The key is the entity's
 * own primitive id, stored in _id, so inserts bind the id from the entity; updateKeyAfterInsert
 * then copies the row id back.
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
 * DAO for table "BRAND_ENTITY".
*/
public class BrandEntityDao extends AbstractDao<BrandEntity, Long> {

    public static final String TABLENAME = "BRAND_ENTITY";

    /**
     * Properties of entity BrandEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal is the cursor offset, and the ordinal plus one is the bind position.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Name_e = new Property(2, String.class, "name_e", false, "NAME_E");
        public final static Property Is_open = new Property(3, int.class, "is_open", false, "IS_OPEN");
        public final static Property Created_at = new Property(4, long.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(5, long.class, "updated_at", false, "UPDATED_AT");
        public final static Property Logo = new Property(6, String.class, "logo", false, "LOGO");
        public final static Property Qrcode = new Property(7, String.class, "qrcode", false, "QRCODE");
        public final static Property Online_num = new Property(8, int.class, "online_num", false, "ONLINE_NUM");
    }



    public BrandEntityDao(DaoConfig config) {
        super(config);
    }
    
    public BrandEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty prefix when ifNotExists is false, so creating over an existing table raises an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals and bind positions. Text columns allow
        // NULL; numeric columns are NOT NULL because their fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"NAME_E\" TEXT," + // 2: name_e
                "\"IS_OPEN\" INTEGER NOT NULL ," + // 3: is_open
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 4: created_at
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 5: updated_at
                "\"LOGO\" TEXT," + // 6: logo
                "\"QRCODE\" TEXT," + // 7: qrcode
                "\"ONLINE_NUM\" INTEGER NOT NULL );"); // 8: online_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrandEntity entity) {
        // Clearing first matters because statements are reused. A null string skips its bind, and
        // without the clear the previous row's value would be written instead of NULL.
        stmt.clearBindings();
        // The id is always bound, so the row takes the entity's id rather than an automatic one.
        stmt.bindLong(1, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String name_e = entity.getName_e();
        if (name_e != null) {
            stmt.bindString(3, name_e);
        }
        // The int fields are widened to long for binding.
        stmt.bindLong(4, entity.getIs_open());
        stmt.bindLong(5, entity.getCreated_at());
        stmt.bindLong(6, entity.getUpdated_at());
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(7, logo);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(8, qrcode);
        }
        stmt.bindLong(9, entity.getOnline_num());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrandEntity entity) {
        // Same bindings as the DatabaseStatement overload, for the platform statement type; both
        // must change together when a column changes.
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
        stmt.bindLong(4, entity.getIs_open());
        stmt.bindLong(5, entity.getCreated_at());
        stmt.bindLong(6, entity.getUpdated_at());
 
        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(7, logo);
        }
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(8, qrcode);
        }
        stmt.bindLong(9, entity.getOnline_num());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset+0, and the column is NOT NULL, so no null check is needed.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public BrandEntity readEntity(Cursor cursor, int offset) {
        // The isNull checks keep NULL text as null. Numeric columns are read directly, which is
        // sound only because they are NOT NULL.
        BrandEntity entity = new BrandEntity( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name_e
            cursor.getInt(offset + 3), // is_open
            cursor.getLong(offset + 4), // created_at
            cursor.getLong(offset + 5), // updated_at
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // logo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // qrcode
            cursor.getInt(offset + 8) // online_num
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BrandEntity entity, int offset) {
        // Overwrites every field of the given instance in column order, so nothing from its
        // earlier state survives.
        entity.setId(cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName_e(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIs_open(cursor.getInt(offset + 3));
        entity.setCreated_at(cursor.getLong(offset + 4));
        entity.setUpdated_at(cursor.getLong(offset + 5));
        entity.setLogo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setQrcode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOnline_num(cursor.getInt(offset + 8));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BrandEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which aliases SQLite's rowid, so rowId equals the id that
        // was bound.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BrandEntity entity) {
        // Boxes the primitive id; only a null entity yields null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(BrandEntity entity) {
        // A primitive id always holds a value (0 by default), so whether a key is set can't be
        // told, and the method throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows rows to be updated by key.
        return true;
    }
    
}
