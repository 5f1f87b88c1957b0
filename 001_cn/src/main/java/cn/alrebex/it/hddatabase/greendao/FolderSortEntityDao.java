/*
 * Maps FolderSortEntity objects to the two-column FOLDER_SORT_ENTITY table for greenDAO's
 * AbstractDao, holding one order value per folder id. The folder id is the primary key, so each
 * folder has at most one row, and the caller chooses that key rather than SQLite.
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
 * DAO for table "FOLDER_SORT_ENTITY".
 */
public class FolderSortEntityDao extends AbstractDao<FolderSortEntity, Long> {

    public static final String TABLENAME = "FOLDER_SORT_ENTITY";

    /**
     * Properties of entity FolderSortEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The folder id doubles as the primary key in "_id"; as a primitive long it is always
         * bound and never null.
         */
        public final static Property FolderId = new Property(0, long.class, "folderId", true, "_id");
        /**
         * ORDER is an SQL keyword, so this column works only because the generated SQL quotes it.
         */
        public final static Property Order = new Property(1, int.class, "order", false, "ORDER");
    }


    public FolderSortEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FolderSortEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id the rowid, so a second plain insert with the same folder
        // id fails on the key constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER_SORT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: folderId
                "\"ORDER\" INTEGER NOT NULL );"); // 1: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER_SORT_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FolderSortEntity entity) {
        // Both values are primitives stored in NOT NULL columns, so every parameter is bound and
        // no null checks are needed.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFolderId());
        stmt.bindLong(2, entity.getOrder());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FolderSortEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFolderId());
        stmt.bindLong(2, entity.getOrder());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FolderSortEntity readEntity(Cursor cursor, int offset) {
        FolderSortEntity entity = new FolderSortEntity( //
            cursor.getLong(offset + 0), // folderId
            cursor.getInt(offset + 1) // order
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FolderSortEntity entity, int offset) {
        entity.setFolderId(cursor.getLong(offset + 0));
        entity.setOrder(cursor.getInt(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FolderSortEntity entity, long rowId) {
        // The returned rowId equals the folder id that was bound; for example, folder 9 gives
        // rowId 9.
        entity.setFolderId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FolderSortEntity entity) {
        if(entity != null) {
            return entity.getFolderId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FolderSortEntity entity) {
        // A primitive key cannot mark an unsaved entity, so this check is refused with an
        // exception.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
