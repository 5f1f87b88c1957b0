/*
 * Stores OssInfo objects as rows of a SQLite table through greenDAO, keyed by the object key. The
 * two bindValues methods copy the four fields into a reused statement. readKey and readEntity read
 * them back from a cursor, starting at a column offset. The Properties ordinals, the CREATE TABLE
 * column list, the 1-based bind indexes and the 0-based cursor offsets all share one order. A new
 * field must therefore be added at the same position in each.
 */
package cn.alrebex.it.common.http.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.common.http.database.bean.OssInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OSS_INFO".
 */
public class OssInfoDao extends AbstractDao<OssInfo, String> {

    public static final String TABLENAME = "OSS_INFO";

    /**
     * Properties of entity OssInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes the object key the primary key: one row per key.
         */
        public final static Property ObjectKey = new Property(0, String.class, "objectKey", true, "OBJECTKEY");
        public final static Property LocalPath = new Property(1, String.class, "localPath", false, "LOCALPATH");
        public final static Property TotalSize = new Property(2, long.class, "totalSize", false, "TOTALSIZE");
        public final static Property CurrentSize = new Property(3, long.class, "currentSize", false, "CURRENTSIZE");
    }

    public OssInfoDao(DaoConfig config) {
        super(config);
    }

    public OssInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the two size columns are NOT NULL. The key is also NOT NULL through its primary-key
        // declaration.
        db.execSQL("CREATE TABLE " + constraint + "\"OSS_INFO\" (" + //
                "\"OBJECTKEY\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"LOCALPATH\" TEXT ," + //
                "\"TOTALSIZE\" INTEGER NOT NULL ," + //
                "\"CURRENTSIZE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OSS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OssInfo entity) {
        // Clearing first matters because the statement is reused. A null localPath is skipped, so
        // it then binds NULL instead of an earlier entity's path.
        stmt.clearBindings();
        String objectKey = entity.getObjectKey();
        if (objectKey != null) {
            stmt.bindString(1, objectKey);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(2, localPath);
        }
        // Sizes are primitives and are bound on every call, at indexes 3 and 4 after the two text
        // columns.
        stmt.bindLong(3, entity.getTotalSize());
        stmt.bindLong(4, entity.getCurrentSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OssInfo entity) {
        stmt.clearBindings();
        String objectKey = entity.getObjectKey();
        if (objectKey != null) {
            stmt.bindString(1, objectKey);
        }
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(2, localPath);
        }
        stmt.bindLong(3, entity.getTotalSize());
        stmt.bindLong(4, entity.getCurrentSize());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public OssInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: key, local path, total size, current size.
        return new OssInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2),
            cursor.getLong(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, OssInfo entity, int offset) {
        entity.setObjectKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLocalPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTotalSize(cursor.getLong(offset + 2));
        entity.setCurrentSize(cursor.getLong(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(OssInfo entity, long rowId) {
        // The key is the object key, not the SQLite row id, so an insert keeps it.
        return entity.getObjectKey();
    }

    @Override
    public String getKey(OssInfo entity) {
        return entity != null ? entity.getObjectKey() : null;
    }

    @Override
    public boolean hasKey(OssInfo entity) {
        return entity.getObjectKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
