/*
 * Maps RoomDeviceOrderEntity objects to the ROOM_DEVICE_ORDER_ENTITY table for greenDAO. One
 * column order runs through the Properties ordinals, the CREATE TABLE list, the statement bind
 * positions (ordinal plus one) and the cursor offsets: id, family, room, uuid, order, folder,
 * category, group tag. Editing one of these without the others puts values in the wrong columns.
 * bindValues writes an entity, readEntity builds or refreshes one from a cursor, and
 * updateKeyAfterInsert stores the generated row id.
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
 * DAO for table "ROOM_DEVICE_ORDER_ENTITY".
*/
public class RoomDeviceOrderEntityDao extends AbstractDao<RoomDeviceOrderEntity, Long> {

    /**
     * The SQL below repeats this name literally, so both must change together.
     */
    public static final String TABLENAME = "ROOM_DEVICE_ORDER_ENTITY";

    /**
     * Properties of entity RoomDeviceOrderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The single key property, mapped to _id; a null Long marks an entity that has not been
         * inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Family_id = new Property(1, long.class, "family_id", false, "FAMILY_ID");
        public final static Property Room_id = new Property(2, long.class, "room_id", false, "ROOM_ID");
        public final static Property Device_uuid = new Property(3, String.class, "device_uuid", false, "DEVICE_UUID");
        /**
         * ORDER is a SQL keyword, so the SQL double-quotes every column and table name.
         */
        public final static Property Order = new Property(4, int.class, "order", false, "ORDER");
        public final static Property FolderId = new Property(5, long.class, "folderId", false, "FOLDER_ID");
        public final static Property Category_id = new Property(6, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Group_tag_id = new Property(7, long.class, "group_tag_id", false, "GROUP_TAG_ID");
    }


    public RoomDeviceOrderEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also ties the DAO to the DaoSession that created it.
     */
    public RoomDeviceOrderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A true ifNotExists adds IF NOT EXISTS to both the table and the index statement, making
        // repeated creation harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id accepts NULL; when it is unbound, AUTOINCREMENT gives the row a new key.
        db.execSQL("CREATE TABLE " + constraint + "\"ROOM_DEVICE_ORDER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 1: family_id
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 2: room_id
                "\"DEVICE_UUID\" TEXT NOT NULL ," + // 3: device_uuid
                "\"ORDER\" INTEGER NOT NULL ," + // 4: order
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 5: folderId
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 6: category_id
                "\"GROUP_TAG_ID\" INTEGER NOT NULL );"); // 7: group_tag_id
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ROOM_DEVICE_ORDER_ENTITY_DEVICE_UUID" +
                " ON \"ROOM_DEVICE_ORDER_ENTITY\"" +
                " (\"DEVICE_UUID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // A true ifExists makes dropping an absent table succeed quietly.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ROOM_DEVICE_ORDER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RoomDeviceOrderEntity entity) {
        // Reusing the statement would otherwise keep the last entity's id in slot 1; cleared, it
        // stays NULL for a null id and SQLite picks the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFamily_id());
        stmt.bindLong(3, entity.getRoom_id());
        // The uuid column is NOT NULL and unique, so each entity needs its own uuid before it is
        // written.
        stmt.bindString(4, entity.getDevice_uuid());
        // The int fields are widened to long here, since the statement binds integers only as
        // long.
        stmt.bindLong(5, entity.getOrder());
        stmt.bindLong(6, entity.getFolderId());
        stmt.bindLong(7, entity.getCategory_id());
        stmt.bindLong(8, entity.getGroup_tag_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RoomDeviceOrderEntity entity) {
        // Mirrors the other overload for the plain Android statement; column changes must go into
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFamily_id());
        stmt.bindLong(3, entity.getRoom_id());
        stmt.bindString(4, entity.getDevice_uuid());
        stmt.bindLong(5, entity.getOrder());
        stmt.bindLong(6, entity.getFolderId());
        stmt.bindLong(7, entity.getCategory_id());
        stmt.bindLong(8, entity.getGroup_tag_id());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity, turning NULL into a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RoomDeviceOrderEntity readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin. For offset 2, the id comes from column 2
        // and group_tag_id from column 9, so the entity can be read from a row that carries other
        // columns first.
        RoomDeviceOrderEntity entity = new RoomDeviceOrderEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // family_id
            cursor.getLong(offset + 2), // room_id
            cursor.getString(offset + 3), // device_uuid
            cursor.getInt(offset + 4), // order
            cursor.getLong(offset + 5), // folderId
            cursor.getInt(offset + 6), // category_id
            cursor.getLong(offset + 7) // group_tag_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RoomDeviceOrderEntity entity, int offset) {
        // Overwrites every field of the given instance, using the same offsets as the constructor
        // path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFamily_id(cursor.getLong(offset + 1));
        entity.setRoom_id(cursor.getLong(offset + 2));
        entity.setDevice_uuid(cursor.getString(offset + 3));
        entity.setOrder(cursor.getInt(offset + 4));
        entity.setFolderId(cursor.getLong(offset + 5));
        entity.setCategory_id(cursor.getInt(offset + 6));
        entity.setGroup_tag_id(cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RoomDeviceOrderEntity entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, so the insert's row id is the key; it is copied into the
        // entity and returned.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RoomDeviceOrderEntity entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RoomDeviceOrderEntity entity) {
        // Reads entity directly, so callers must not pass null here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update and refresh stored rows of this table.
        return true;
    }
    
}
