/*
 * Maps MusicVendor objects to rows of the MUSIC_VENDOR table through greenDAO without any primary
 * key, which is why the key type is Void. Properties gives each field's cursor position;
 * bindValues writes to that position plus one, and readEntity reads at offset plus it. All three
 * must therefore keep the same column order. Every key method returns null or false, so the DAO
 * never reports a key for any row or entity.
 */
package cn.alrebex.it.smartshell.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.smartshell.database.model.MusicVendor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MUSIC_VENDOR".
*/
public class MusicVendorDao extends AbstractDao<MusicVendor, Void> {

    public static final String TABLENAME = "MUSIC_VENDOR";

    /**
     * Properties of entity MusicVendor.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * No property is marked as primary key, and the table declares no unique constraint, so
         * inserting the same vendor twice stores two rows.
         */
        public final static Property Source_index = new Property(0, int.class, "source_index", false, "SOURCE_INDEX");
        public final static Property Source_type = new Property(1, int.class, "source_type", false, "SOURCE_TYPE");
        public final static Property Source_name = new Property(2, String.class, "source_name", false, "SOURCE_NAME");
        public final static Property Min_page = new Property(3, int.class, "min_page", false, "MIN_PAGE");
        public final static Property Max_page_count = new Property(4, int.class, "max_page_count", false, "MAX_PAGE_COUNT");
        public final static Property Source_login_status = new Property(5, int.class, "source_login_status", false, "SOURCE_LOGIN_STATUS");
    }


    public MusicVendorDao(DaoConfig config) {
        super(config);
    }
    
    public MusicVendorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, a second call on a database that already has the table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only SOURCE_NAME may be NULL; the other five columns come from int fields and are
        // declared NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_VENDOR\" (" +
                "\"SOURCE_INDEX\" INTEGER NOT NULL ," + // 0: source_index
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 1: source_type
                "\"SOURCE_NAME\" TEXT," + // 2: source_name
                "\"MIN_PAGE\" INTEGER NOT NULL ," + // 3: min_page
                "\"MAX_PAGE_COUNT\" INTEGER NOT NULL ," + // 4: max_page_count
                "\"SOURCE_LOGIN_STATUS\" INTEGER NOT NULL );"); // 5: source_login_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement fails when the table is absent; with true it is a
        // no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_VENDOR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicVendor entity) {
        // Clearing matters here only for slot 3, the one column left unbound when source_name is
        // null; without it a reused statement would carry the previous vendor's name.
        stmt.clearBindings();
        // Slots are column position plus one: source_index at position 0 binds to slot 1,
        // source_login_status at 5 to slot 6.
        stmt.bindLong(1, entity.getSource_index());
        stmt.bindLong(2, entity.getSource_type());
 
        String source_name = entity.getSource_name();
        if (source_name != null) {
            stmt.bindString(3, source_name);
        }
        stmt.bindLong(4, entity.getMin_page());
        stmt.bindLong(5, entity.getMax_page_count());
        stmt.bindLong(6, entity.getSource_login_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicVendor entity) {
        // Mirrors the DatabaseStatement version above for SQLiteStatement; the two must be kept in
        // step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSource_index());
        stmt.bindLong(2, entity.getSource_type());
 
        String source_name = entity.getSource_name();
        if (source_name != null) {
            stmt.bindString(3, source_name);
        }
        stmt.bindLong(4, entity.getMin_page());
        stmt.bindLong(5, entity.getMax_page_count());
        stmt.bindLong(6, entity.getSource_login_status());
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // With no key column there is nothing to read, so every row's key comes back null.
        return null;
    }    

    @Override
    public MusicVendor readEntity(Cursor cursor, int offset) {
        // Int columns are read without a null check because the table declares them NOT NULL; only
        // source_name, at offset + 2, can come back null.
        MusicVendor entity = new MusicVendor(
            cursor.getInt(offset + 0), // source_index
            cursor.getInt(offset + 1), // source_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // source_name
            cursor.getInt(offset + 3), // min_page
            cursor.getInt(offset + 4), // max_page_count
            cursor.getInt(offset + 5) // source_login_status
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MusicVendor entity, int offset) {
        // Refills an existing object from the same positions and null handling as the constructor
        // form above.
        entity.setSource_index(cursor.getInt(offset + 0));
        entity.setSource_type(cursor.getInt(offset + 1));
        entity.setSource_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMin_page(cursor.getInt(offset + 3));
        entity.setMax_page_count(cursor.getInt(offset + 4));
        entity.setSource_login_status(cursor.getInt(offset + 5));
     }
    
    /**
     * The rowId SQLite assigns on insert is dropped, since the entity has no field to hold a key.
     */
    @Override
    protected final Void updateKeyAfterInsert(MusicVendor entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    @Override
    public Void getKey(MusicVendor entity) {
        // Returns null for every entity, including null, since there is no key field to read.
        return null;
    }

    @Override    
    public boolean hasKey(MusicVendor entity) {
        // Always false, so no MusicVendor is ever treated as already having a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
