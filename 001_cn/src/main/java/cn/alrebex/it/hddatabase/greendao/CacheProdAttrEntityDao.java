/*
 * Maps CacheProdAttrEntity objects, each a product id with one text value, to
 * CACHE_PROD_ATTR_ENTITY rows through greenDAO's AbstractDao hooks. The key is the String
 * productId on a TEXT primary key column. The caller therefore supplies the key, and SQLite's row
 * id plays no part in identifying entities. bindValues fills the two statement slots, and readKey
 * and readEntity read the two cursor columns starting at offset.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.hddatabase.greendao.cache.CacheProdAttrEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CACHE_PROD_ATTR_ENTITY".
*/
public class CacheProdAttrEntityDao extends AbstractDao<CacheProdAttrEntity, String> {

    public static final String TABLENAME = "CACHE_PROD_ATTR_ENTITY";

    /**
     * Properties of entity CacheProdAttrEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * ProductId is the key and maps to PRODUCT_ID, not to _id, so rows are looked up by this
         * text value.
         */
        public final static Property ProductId = new Property(0, String.class, "productId", true, "PRODUCT_ID");
        public final static Property AtrrResult = new Property(1, String.class, "atrrResult", false, "ATRR_RESULT");
    }


    public CacheProdAttrEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CacheProdAttrEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT primary key is not the rowid, so SQLite never generates it; each row must arrive
        // with its product id set.
        db.execSQL("CREATE TABLE " + constraint + "\"CACHE_PROD_ATTR_ENTITY\" (" + //
                "\"PRODUCT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: productId
                "\"ATRR_RESULT\" TEXT);"); // 1: atrrResult
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CACHE_PROD_ATTR_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * A null productId leaves slot 1 unbound, hence NULL after clearBindings, and the insert then
     * fails on the NOT NULL primary key. A null atrrResult is stored as NULL. clearBindings
     * prevents a reused statement from carrying over earlier values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheProdAttrEntity entity) {
        stmt.clearBindings();
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(1, productId);
        }
 
        String atrrResult = entity.getAtrrResult();
        if (atrrResult != null) {
            stmt.bindString(2, atrrResult);
        }
    }

    /**
     * Binds the same values for Android's SQLiteStatement type and must stay in step with the
     * other overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheProdAttrEntity entity) {
        stmt.clearBindings();
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(1, productId);
        }
 
        String atrrResult = entity.getAtrrResult();
        if (atrrResult != null) {
            stmt.bindString(2, atrrResult);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns the text key at offset, or null for an SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CacheProdAttrEntity readEntity(Cursor cursor, int offset) {
        // Both columns are text, so each goes through isNull to keep SQL NULL as Java null.
        CacheProdAttrEntity entity = new CacheProdAttrEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // productId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // atrrResult
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CacheProdAttrEntity entity, int offset) {
        entity.setProductId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAtrrResult(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CacheProdAttrEntity entity, long rowId) {
        // rowId is ignored because the text key, not the rowid, identifies the row; the key the
        // caller already set is returned unchanged.
        return entity.getProductId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CacheProdAttrEntity entity) {
        return entity != null ? entity.getProductId() : null;
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CacheProdAttrEntity entity) {
        // An entity counts as stored-capable only when its productId is set; the entity itself
        // must be non-null.
        return entity.getProductId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class treat the entity as writable after an insert, though
        // updateKeyAfterInsert changes nothing here.
        return true;
    }
    
}
