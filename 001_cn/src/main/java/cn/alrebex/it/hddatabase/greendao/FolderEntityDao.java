/*
 * Maps FolderEntity objects to the FOLDER_ENTITY table for greenDAO's AbstractDao. createTable and
 * dropTable handle the schema, bindValues writes an entity into a statement, and readKey and
 * readEntity read one back from a cursor. The row id is a nullable Long that SQLite assigns when
 * it is absent, and a separate unique index keeps FOLDER_ID values distinct. The list of device
 * uuids is stored as a single text column through a converter.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "FOLDER_ENTITY".
 */
public class FolderEntityDao extends AbstractDao<FolderEntity, Long> {

    public static final String TABLENAME = "FOLDER_ENTITY";

    /**
     * Properties of entity FolderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * A boxed Long key, so null means the folder has not been inserted yet; folderId below is
         * a separate value with its own unique index.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FolderId = new Property(1, long.class, "folderId", false, "FOLDER_ID");
        public final static Property FamilyId = new Property(2, long.class, "familyId", false, "FAMILY_ID");
        public final static Property RoomId = new Property(3, long.class, "roomId", false, "ROOM_ID");
        public final static Property Category_id = new Property(4, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property FolderName = new Property(5, String.class, "folderName", false, "FOLDER_NAME");
        public final static Property DeviceUuids = new Property(6, String.class, "deviceUuids", false, "DEVICE_UUIDS");
    }

    /**
     * Turns the entity's List<String> into the DEVICE_UUIDS text and back; it is only called for
     * non-null values.
     */
    private final StringConverter deviceUuidsConverter = new StringConverter();

    public FolderEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FolderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows; the unique index on
        // FOLDER_ID that follows makes a plain insert of a second row with an existing folderId
        // fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"FOLDER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 1: folderId
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 2: familyId
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 3: roomId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 4: category_id
                "\"FOLDER_NAME\" TEXT," + // 5: folderName
                "\"DEVICE_UUIDS\" TEXT);"); // 6: deviceUuids
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FOLDER_ENTITY_FOLDER_ID ON \"FOLDER_ENTITY\"" +
                " (\"FOLDER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FOLDER_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FolderEntity entity) {
        // Clearing first keeps an earlier entity's values out of the slots that the null checks
        // below skip.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays NULL and SQLite picks the next id, which
        // updateKeyAfterInsert then stores on the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFolderId());
        stmt.bindLong(3, entity.getFamilyId());
        stmt.bindLong(4, entity.getRoomId());
        stmt.bindLong(5, entity.getCategory_id());
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(6, folderName);
        }
 
        List<String> deviceUuids = entity.getDeviceUuids();
        if (deviceUuids != null) {
            stmt.bindString(7, deviceUuidsConverter.convertToDatabaseValue(deviceUuids));
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FolderEntity entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement; the two must stay
        // in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFolderId());
        stmt.bindLong(3, entity.getFamilyId());
        stmt.bindLong(4, entity.getRoomId());
        stmt.bindLong(5, entity.getCategory_id());
 
        String folderName = entity.getFolderName();
        if (folderName != null) {
            stmt.bindString(6, folderName);
        }
 
        List<String> deviceUuids = entity.getDeviceUuids();
        if (deviceUuids != null) {
            stmt.bindString(7, deviceUuidsConverter.convertToDatabaseValue(deviceUuids));
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FolderEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties order, and isNull checks turn NULL id, name and uuid
        // columns into Java null.
        FolderEntity entity = new FolderEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // folderId
            cursor.getLong(offset + 2), // familyId
            cursor.getLong(offset + 3), // roomId
            cursor.getInt(offset + 4), // category_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // folderName
            cursor.isNull(offset + 6) ? null : deviceUuidsConverter.convertToEntityProperty(cursor.getString(offset + 6)) // deviceUuids
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FolderEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFolderId(cursor.getLong(offset + 1));
        entity.setFamilyId(cursor.getLong(offset + 2));
        entity.setRoomId(cursor.getLong(offset + 3));
        entity.setCategory_id(cursor.getInt(offset + 4));
        entity.setFolderName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceUuids(cursor.isNull(offset + 6) ? null : deviceUuidsConverter.convertToEntityProperty(cursor.getString(offset + 6)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FolderEntity entity, long rowId) {
        // Writes the id that SQLite assigned into the entity; for example, an entity inserted with
        // a null id into a table whose highest id ever was 5 gets 6.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FolderEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FolderEntity entity) {
        // A null id counts as not yet stored; unlike getKey, this requires a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
