/*
 * Stores DownloadInfo objects as rows of a SQLite table through greenDAO, keyed by the download
 * URL. createTable and dropTable manage the table itself. The two bindValues methods copy an
 * object's five fields into a reused insert or update statement. readKey and the two readEntity
 * methods copy a cursor row back, starting at a given column offset. The same column order is
 * shared by the Properties ordinals, the CREATE TABLE list, the 1-based bind indexes and the
 * 0-based cursor offsets. A new column must therefore take the same place in all of them.
 */
package cn.alrebex.it.common.http.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.common.http.database.bean.DownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOWNLOAD_INFO".
 */
public class DownloadInfoDao extends AbstractDao<DownloadInfo, String> {

    public static final String TABLENAME = "DOWNLOAD_INFO";

    /**
     * Properties of entity DownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes the URL the primary key, so two records with the same URL cannot be
         * stored as separate rows.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "URL");
        public final static Property FilePath = new Property(1, String.class, "filePath", false, "FILEPATH");
        public final static Property FileName = new Property(2, String.class, "fileName", false, "FILENAME");
        public final static Property TotalSize = new Property(3, long.class, "totalSize", false, "TOTALSIZE");
        public final static Property CurrentSize = new Property(4, long.class, "currentSize", false, "CURRENTSIZE");
    }

    public DownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public DownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table is already there, so it
        // can run on every open.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_INFO\" (" + //
                "\"URL\" TEXT PRIMARY KEY NOT NULL ," + //
                "\"FILEPATH\" TEXT ," + //
                "\"FILENAME\" TEXT ," + //
                "\"TOTALSIZE\" INTEGER NOT NULL ," + //
                "\"CURRENTSIZE\" INTEGER NOT NULL );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadInfo entity) {
        // The statement is reused between entities, and null fields below are skipped. Clearing
        // first makes a skipped column bind NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        // The sizes are primitive longs, so they are bound on every call and never give NULL to
        // their NOT NULL columns.
        stmt.bindLong(4, entity.getTotalSize());
        stmt.bindLong(5, entity.getCurrentSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadInfo entity) {
        // Same binding as above, for the platform's SQLiteStatement type.
        stmt.clearBindings();
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(2, filePath);
        }
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(3, fileName);
        }
        stmt.bindLong(4, entity.getTotalSize());
        stmt.bindLong(5, entity.getCurrentSize());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the URL column at the row's starting offset. The offset lets a cursor carry
        // other columns before this entity's.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DownloadInfo readEntity(Cursor cursor, int offset) {
        // Argument order follows column order. The size columns are NOT NULL, so getLong is read
        // without a null check.
        return new DownloadInfo(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getLong(offset + 3),
            cursor.getLong(offset + 4));
    }

    @Override
    public void readEntity(Cursor cursor, DownloadInfo entity, int offset) {
        // Refills an existing object in place, using the same offsets as the constructor path.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setFilePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTotalSize(cursor.getLong(offset + 3));
        entity.setCurrentSize(cursor.getLong(offset + 4));
    }

    @Override
    protected final String updateKeyAfterInsert(DownloadInfo entity, long rowId) {
        // The key is the URL itself, not SQLite's row id, so an insert leaves it unchanged.
        return entity.getUrl();
    }

    @Override
    public String getKey(DownloadInfo entity) {
        return entity != null ? entity.getUrl() : null;
    }

    @Override
    public boolean hasKey(DownloadInfo entity) {
        return entity.getUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
