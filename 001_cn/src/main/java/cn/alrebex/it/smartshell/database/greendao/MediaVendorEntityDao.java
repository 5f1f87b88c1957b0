/*
 * Maps MediaVendorEntity objects to the MEDIA_VENDOR_ENTITY table through greenDAO. The table has
 * an auto-increment key, four nullable text columns (OPEN_ID, PLATFORM, TOKEN, EXPIRE) and two
 * required integer columns (FAMILY_ID, USER_ID). Three places must agree on column order: the
 * Property ordinals, the bind indexes (ordinal plus one) and the cursor positions (offset plus
 * ordinal). The bindValues overloads fill insert and update statements, the readEntity overloads
 * build or refresh an entity from a row, and updateKeyAfterInsert copies the new row id back.
 * DaoMaster creates, drops and registers this table.
 */
package cn.alrebex.it.smartshell.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.smartshell.database.model.MediaVendorEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MEDIA_VENDOR_ENTITY".
*/
public class MediaVendorEntityDao extends AbstractDao<MediaVendorEntity, Long> {

    public static final String TABLENAME = "MEDIA_VENDOR_ENTITY";

    /**
     * Properties of entity MediaVendorEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column position in a row; only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OpenId = new Property(1, String.class, "openId", false, "OPEN_ID");
        public final static Property Platform = new Property(2, String.class, "platform", false, "PLATFORM");
        public final static Property Token = new Property(3, String.class, "token", false, "TOKEN");
        public final static Property Expire = new Property(4, String.class, "expire", false, "EXPIRE");
        /**
         * Primitive long types match the NOT NULL integer columns, so these two values are never
         * null.
         */
        public final static Property FamilyId = new Property(5, long.class, "familyId", false, "FAMILY_ID");
        public final static Property UserId = new Property(6, long.class, "userId", false, "USER_ID");
    }



    public MediaVendorEntityDao(DaoConfig config) {
        super(config);
    }
    
    public MediaVendorEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEDIA_VENDOR_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OPEN_ID\" TEXT," + // 1: openId
                "\"PLATFORM\" TEXT," + // 2: platform
                "\"TOKEN\" TEXT," + // 3: token
                "\"EXPIRE\" TEXT," + // 4: expire
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 5: familyId
                "\"USER_ID\" INTEGER NOT NULL );"); // 6: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, DROP TABLE fails when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEDIA_VENDOR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MediaVendorEntity entity) {
        // clearBindings sets every parameter back to NULL, so a field skipped below is written as
        // NULL rather than keeping a value from the statement's previous use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each string is bound only when set; e.g. an entity with token null and expire set binds
        // index 5 but leaves index 4 NULL.
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(2, openId);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(3, platform);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
 
        String expire = entity.getExpire();
        if (expire != null) {
            stmt.bindString(5, expire);
        }
        // The two required longs are always bound at indexes 6 and 7, their ordinals 5 and 6 plus
        // one.
        stmt.bindLong(6, entity.getFamilyId());
        stmt.bindLong(7, entity.getUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MediaVendorEntity entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; a new column
        // must be added to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(2, openId);
        }
 
        String platform = entity.getPlatform();
        if (platform != null) {
            stmt.bindString(3, platform);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
 
        String expire = entity.getExpire();
        if (expire != null) {
            stmt.bindString(5, expire);
        }
        stmt.bindLong(6, entity.getFamilyId());
        stmt.bindLong(7, entity.getUserId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MediaVendorEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order: with offset 0, id is column 0 and userId
        // is column 6, and each text column is checked with isNull before it is read.
        MediaVendorEntity entity = new MediaVendorEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // openId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // platform
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // token
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // expire
            cursor.getLong(offset + 5), // familyId
            cursor.getLong(offset + 6) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MediaVendorEntity entity, int offset) {
        // Overwrites all seven fields of an existing object, using the same column layout as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOpenId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPlatform(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpire(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // These two columns are NOT NULL, so they are read without an isNull check.
        entity.setFamilyId(cursor.getLong(offset + 5));
        entity.setUserId(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MediaVendorEntity entity, long rowId) {
        // The row id from the insert becomes the entity's id, so later update, delete or refresh
        // calls find the row by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MediaVendorEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MediaVendorEntity entity) {
        // True once an id is present, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update a stored row in place by its key.
        return true;
    }
    
}
