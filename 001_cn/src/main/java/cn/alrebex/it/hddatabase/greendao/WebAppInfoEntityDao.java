/*
 * Maps WebAppInfoEntity to WEB_APP_INFO_ENTITY through greenDAO's AbstractDao, using the
 * product_id text as primary key instead of the SQLite row id. bindValues writes parameters 1 to 5
 * in Properties order, and readEntity reads columns offset to offset+4 in the same order. The two
 * nullable text columns are skipped on bind when null and restored as null on read. Since the key
 * is not a row id, updateKeyAfterInsert ignores rowId and hasKey throws, so callers use insert,
 * insertOrReplace or update directly.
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
 * DAO for table "WEB_APP_INFO_ENTITY".
*/
public class WebAppInfoEntityDao extends AbstractDao<WebAppInfoEntity, String> {

    public static final String TABLENAME = "WEB_APP_INFO_ENTITY";

    /**
     * Properties of entity WebAppInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key property is a String, matching the String key type of this DAO.
         */
        public final static Property Product_id = new Property(0, String.class, "product_id", true, "PRODUCT_ID");
        public final static Property Category_id = new Property(1, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property H5plugin_id = new Property(2, long.class, "h5plugin_id", false, "H5PLUGIN_ID");
        public final static Property AppPath = new Property(3, String.class, "appPath", false, "APP_PATH");
        public final static Property Version = new Property(4, String.class, "version", false, "VERSION");
    }



    public WebAppInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WebAppInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT primary key does not alias the row id, so SQLite keeps a separate hidden rowid
        // for each row.
        db.execSQL("CREATE TABLE " + constraint + "\"WEB_APP_INFO_ENTITY\" (" + //
                "\"PRODUCT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: product_id
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 1: category_id
                "\"H5PLUGIN_ID\" INTEGER NOT NULL ," + // 2: h5plugin_id
                "\"APP_PATH\" TEXT," + // 3: appPath
                "\"VERSION\" TEXT);"); // 4: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEB_APP_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WebAppInfoEntity entity) {
        // Clears leftover values so that APP_PATH or VERSION, if skipped below, are written as
        // NULL.
        stmt.clearBindings();
        // Bound unconditionally because the key column is NOT NULL.
        stmt.bindString(1, entity.getProduct_id());
        stmt.bindLong(2, entity.getCategory_id());
        stmt.bindLong(3, entity.getH5plugin_id());
 
        String appPath = entity.getAppPath();
        // Example: a null appPath with a set version leaves parameter 4 as NULL and binds
        // parameter 5.
        if (appPath != null) {
            stmt.bindString(4, appPath);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WebAppInfoEntity entity) {
        // Must stay identical to the DatabaseStatement overload.
        stmt.clearBindings();
        // SQLiteStatement.bindString rejects null with IllegalArgumentException, so an entity
        // without a product_id fails here.
        stmt.bindString(1, entity.getProduct_id());
        stmt.bindLong(2, entity.getCategory_id());
        stmt.bindLong(3, entity.getH5plugin_id());
 
        String appPath = entity.getAppPath();
        if (appPath != null) {
            stmt.bindString(4, appPath);
        }
 
        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(5, version);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Read without an isNull check because PRODUCT_ID is NOT NULL.
        return cursor.getString(offset + 0);
    }    

    @Override
    public WebAppInfoEntity readEntity(Cursor cursor, int offset) {
        WebAppInfoEntity entity = new WebAppInfoEntity( //
            cursor.getString(offset + 0), // product_id
            cursor.getInt(offset + 1), // category_id
            cursor.getLong(offset + 2), // h5plugin_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appPath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WebAppInfoEntity entity, int offset) {
        // Overwrites every field of the given instance, including the key, from columns offset to
        // offset+4.
        entity.setProduct_id(cursor.getString(offset + 0));
        entity.setCategory_id(cursor.getInt(offset + 1));
        entity.setH5plugin_id(cursor.getLong(offset + 2));
        entity.setAppPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(WebAppInfoEntity entity, long rowId) {
        // rowId is the hidden SQLite rowid, not this table's key, so the existing product_id is
        // returned and nothing is written back.
        return entity.getProduct_id();
    }
    
    @Override
    public String getKey(WebAppInfoEntity entity) {
        if(entity != null) {
            return entity.getProduct_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(WebAppInfoEntity entity) {
        // Throws for every entity, so save(), which asks hasKey, fails on this DAO.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
