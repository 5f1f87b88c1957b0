/*
 * Maps DeviceEntity objects to rows of the DEVICE_ENTITY SQLite table and back, as a greenDAO
 * AbstractDao keyed by the text device uuid. Column position ties every part together. The same
 * number is the Property ordinal, the place in the CREATE TABLE column list, the bind index minus
 * one, and the cursor index minus the offset. So adding or moving a column means changing all of
 * these places at once. The base DAO calls bindValues to fill insert and update statements,
 * readEntity and readKey to turn query rows back into objects, and getKey and updateKeyAfterInsert
 * to track identity. The static createTable must have run on the database before any instance
 * method touches the table.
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
 * DAO for table "DEVICE_ENTITY".
*/
public class DeviceEntityDao extends AbstractDao<DeviceEntity, String> {

    /**
     * Must stay equal to the table name written out in createTable and dropTable, which spell it
     * literally instead of reading this constant.
     */
    public static final String TABLENAME = "DEVICE_ENTITY";

    /**
     * Properties of entity DeviceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position, shared with createTable, bindValues and
         * readEntity. The fourth argument is true only here; it marks device_uuid as the key,
         * matching TEXT PRIMARY KEY NOT NULL in the schema.
         */
        public final static Property Device_uuid = new Property(0, String.class, "device_uuid", true, "DEVICE_UUID");
        public final static Property Device_id = new Property(1, long.class, "device_id", false, "DEVICE_ID");
        public final static Property Family_id = new Property(2, long.class, "family_id", false, "FAMILY_ID");
        public final static Property User_id = new Property(3, long.class, "user_id", false, "USER_ID");
        public final static Property Room_id = new Property(4, long.class, "room_id", false, "ROOM_ID");
        public final static Property Device_category_id = new Property(5, int.class, "device_category_id", false, "DEVICE_CATEGORY_ID");
        public final static Property Device_access_type = new Property(6, int.class, "device_access_type", false, "DEVICE_ACCESS_TYPE");
        public final static Property Device_name = new Property(7, String.class, "device_name", false, "DEVICE_NAME");
        public final static Property Default_device_name = new Property(8, String.class, "default_device_name", false, "DEFAULT_DEVICE_NAME");
        public final static Property Attribute = new Property(9, String.class, "attribute", false, "ATTRIBUTE");
        public final static Property Category_sub = new Property(10, int.class, "category_sub", false, "CATEGORY_SUB");
        public final static Property Is_common = new Property(11, int.class, "is_common", false, "IS_COMMON");
        public final static Property Is_visible = new Property(12, int.class, "is_visible", false, "IS_VISIBLE");
        public final static Property Is_virtual = new Property(13, int.class, "is_virtual", false, "IS_VIRTUAL");
        public final static Property Virtual_device_type = new Property(14, int.class, "virtual_device_type", false, "VIRTUAL_DEVICE_TYPE");
        public final static Property Created_at = new Property(15, long.class, "created_at", false, "CREATED_AT");
        /**
         * Create_at and Created_at, and likewise Update_at and Updated_at, are separate columns
         * with separate positions; neither copy is derived from the other here.
         */
        public final static Property Create_at = new Property(16, long.class, "create_at", false, "CREATE_AT");
        public final static Property Updated_at = new Property(17, long.class, "updated_at", false, "UPDATED_AT");
        public final static Property Update_at = new Property(18, long.class, "update_at", false, "UPDATE_AT");
        public final static Property Business_id = new Property(19, int.class, "business_id", false, "BUSINESS_ID");
        public final static Property Third_attribute = new Property(20, String.class, "third_attribute", false, "THIRD_ATTRIBUTE");
        public final static Property Parent_uuid = new Property(21, String.class, "parent_uuid", false, "PARENT_UUID");
        public final static Property Device_sn = new Property(22, String.class, "device_sn", false, "DEVICE_SN");
        /**
         * The Java name folderId breaks the underscore pattern of its neighbours, but it still
         * maps to the FOLDER_ID column at position 23.
         */
        public final static Property FolderId = new Property(23, long.class, "folderId", false, "FOLDER_ID");
        public final static Property Is_temperature = new Property(24, long.class, "is_temperature", false, "IS_TEMPERATURE");
        public final static Property Is_pm25 = new Property(25, long.class, "is_pm25", false, "IS_PM25");
        public final static Property Is_humidity = new Property(26, long.class, "is_humidity", false, "IS_HUMIDITY");
        public final static Property Group_tag_id = new Property(27, long.class, "group_tag_id", false, "GROUP_TAG_ID");
        public final static Property Audio_user_id = new Property(28, long.class, "audio_user_id", false, "AUDIO_USER_ID");
        public final static Property Card_size = new Property(29, String.class, "card_size", false, "CARD_SIZE");
        public final static Property Product_id = new Property(30, String.class, "product_id", false, "PRODUCT_ID");
    }


    public DeviceEntityDao(DaoConfig config) {
        // Table and column metadata come from config; the two-argument form below also passes the
        // session to the base class.
        super(config);
    }
    
    public DeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // on a database that already has the table. With false it fails if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL INTEGER columns and String fields get nullable TEXT
        // columns. readEntity relies on this split: it reads the NOT NULL columns straight into
        // primitives and checks only the TEXT columns for NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_ENTITY\" (" + //
                "\"DEVICE_UUID\" TEXT PRIMARY KEY NOT NULL ," + // 0: device_uuid
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 1: device_id
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 2: family_id
                "\"USER_ID\" INTEGER NOT NULL ," + // 3: user_id
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 4: room_id
                "\"DEVICE_CATEGORY_ID\" INTEGER NOT NULL ," + // 5: device_category_id
                "\"DEVICE_ACCESS_TYPE\" INTEGER NOT NULL ," + // 6: device_access_type
                "\"DEVICE_NAME\" TEXT," + // 7: device_name
                "\"DEFAULT_DEVICE_NAME\" TEXT," + // 8: default_device_name
                "\"ATTRIBUTE\" TEXT," + // 9: attribute
                "\"CATEGORY_SUB\" INTEGER NOT NULL ," + // 10: category_sub
                "\"IS_COMMON\" INTEGER NOT NULL ," + // 11: is_common
                "\"IS_VISIBLE\" INTEGER NOT NULL ," + // 12: is_visible
                "\"IS_VIRTUAL\" INTEGER NOT NULL ," + // 13: is_virtual
                "\"VIRTUAL_DEVICE_TYPE\" INTEGER NOT NULL ," + // 14: virtual_device_type
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 15: created_at
                "\"CREATE_AT\" INTEGER NOT NULL ," + // 16: create_at
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 17: updated_at
                "\"UPDATE_AT\" INTEGER NOT NULL ," + // 18: update_at
                "\"BUSINESS_ID\" INTEGER NOT NULL ," + // 19: business_id
                "\"THIRD_ATTRIBUTE\" TEXT," + // 20: third_attribute
                "\"PARENT_UUID\" TEXT," + // 21: parent_uuid
                "\"DEVICE_SN\" TEXT," + // 22: device_sn
                "\"FOLDER_ID\" INTEGER NOT NULL ," + // 23: folderId
                "\"IS_TEMPERATURE\" INTEGER NOT NULL ," + // 24: is_temperature
                "\"IS_PM25\" INTEGER NOT NULL ," + // 25: is_pm25
                "\"IS_HUMIDITY\" INTEGER NOT NULL ," + // 26: is_humidity
                "\"GROUP_TAG_ID\" INTEGER NOT NULL ," + // 27: group_tag_id
                "\"AUDIO_USER_ID\" INTEGER NOT NULL ," + // 28: audio_user_id
                "\"CARD_SIZE\" TEXT," + // 29: card_size
                "\"PRODUCT_ID\" TEXT);"); // 30: product_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is not there does not fail; dropping
        // removes every stored device row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceEntity entity) {
        // Clearing first resets every parameter to NULL. A nullable String that is skipped below
        // is therefore stored as NULL, not as a value left from an earlier bind of this statement.
        stmt.clearBindings();
 
        // SQL parameters count from 1, so each bind index is the Property ordinal plus one:
        // device_uuid, ordinal 0, goes to parameter 1. The uuid is bound with no null check, so
        // every entity must carry a uuid before insert or update.
        stmt.bindString(1, entity.getDevice_uuid());
        stmt.bindLong(2, entity.getDevice_id());
        stmt.bindLong(3, entity.getFamily_id());
        stmt.bindLong(4, entity.getUser_id());
        stmt.bindLong(5, entity.getRoom_id());
        // device_category_id and device_access_type are ints, widened to long for bindLong;
        // readEntity reads them back with getInt.
        stmt.bindLong(6, entity.getDevice_category_id());
        stmt.bindLong(7, entity.getDevice_access_type());
 
        String device_name = entity.getDevice_name();
        // A null String is left unbound and so reaches SQLite as NULL; the same pattern repeats
        // for every String field below.
        if (device_name != null) {
            stmt.bindString(8, device_name);
        }
 
        String default_device_name = entity.getDefault_device_name();
        if (default_device_name != null) {
            stmt.bindString(9, default_device_name);
        }
 
        String attribute = entity.getAttribute();
        if (attribute != null) {
            stmt.bindString(10, attribute);
        }
        // Positions 10 to 19 (parameters 11 to 20) are all NOT NULL integers, so they are bound
        // unconditionally.
        stmt.bindLong(11, entity.getCategory_sub());
        stmt.bindLong(12, entity.getIs_common());
        stmt.bindLong(13, entity.getIs_visible());
        stmt.bindLong(14, entity.getIs_virtual());
        stmt.bindLong(15, entity.getVirtual_device_type());
        stmt.bindLong(16, entity.getCreated_at());
        stmt.bindLong(17, entity.getCreate_at());
        stmt.bindLong(18, entity.getUpdated_at());
        stmt.bindLong(19, entity.getUpdate_at());
        stmt.bindLong(20, entity.getBusiness_id());
 
        String third_attribute = entity.getThird_attribute();
        if (third_attribute != null) {
            stmt.bindString(21, third_attribute);
        }
 
        String parent_uuid = entity.getParent_uuid();
        if (parent_uuid != null) {
            stmt.bindString(22, parent_uuid);
        }
 
        String device_sn = entity.getDevice_sn();
        if (device_sn != null) {
            stmt.bindString(23, device_sn);
        }
        // Binding order follows the ordinals, not field names: folderId takes parameter 24 right
        // after device_sn at 23.
        stmt.bindLong(24, entity.getFolderId());
        stmt.bindLong(25, entity.getIs_temperature());
        stmt.bindLong(26, entity.getIs_pm25());
        stmt.bindLong(27, entity.getIs_humidity());
        stmt.bindLong(28, entity.getGroup_tag_id());
        stmt.bindLong(29, entity.getAudio_user_id());
 
        String card_size = entity.getCard_size();
        if (card_size != null) {
            stmt.bindString(30, card_size);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            // product_id, ordinal 30, is the last of 31 parameters; the statement the base DAO
            // prepares must list columns in this same order.
            stmt.bindString(31, product_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceEntity entity) {
        // Binds exactly as the DatabaseStatement overload above, but for the platform
        // SQLiteStatement type. Any column change must be made in both, or rows would differ
        // depending on which statement type is used.
        stmt.clearBindings();
 
        // Android's SQLiteStatement.bindString rejects a null value, so a DeviceEntity without a
        // uuid cannot be bound here.
        stmt.bindString(1, entity.getDevice_uuid());
        stmt.bindLong(2, entity.getDevice_id());
        stmt.bindLong(3, entity.getFamily_id());
        stmt.bindLong(4, entity.getUser_id());
        stmt.bindLong(5, entity.getRoom_id());
        stmt.bindLong(6, entity.getDevice_category_id());
        stmt.bindLong(7, entity.getDevice_access_type());
 
        String device_name = entity.getDevice_name();
        if (device_name != null) {
            stmt.bindString(8, device_name);
        }
 
        String default_device_name = entity.getDefault_device_name();
        if (default_device_name != null) {
            stmt.bindString(9, default_device_name);
        }
 
        String attribute = entity.getAttribute();
        if (attribute != null) {
            stmt.bindString(10, attribute);
        }
        stmt.bindLong(11, entity.getCategory_sub());
        stmt.bindLong(12, entity.getIs_common());
        stmt.bindLong(13, entity.getIs_visible());
        stmt.bindLong(14, entity.getIs_virtual());
        stmt.bindLong(15, entity.getVirtual_device_type());
        stmt.bindLong(16, entity.getCreated_at());
        stmt.bindLong(17, entity.getCreate_at());
        stmt.bindLong(18, entity.getUpdated_at());
        stmt.bindLong(19, entity.getUpdate_at());
        stmt.bindLong(20, entity.getBusiness_id());
 
        String third_attribute = entity.getThird_attribute();
        if (third_attribute != null) {
            stmt.bindString(21, third_attribute);
        }
 
        String parent_uuid = entity.getParent_uuid();
        if (parent_uuid != null) {
            stmt.bindString(22, parent_uuid);
        }
 
        String device_sn = entity.getDevice_sn();
        if (device_sn != null) {
            stmt.bindString(23, device_sn);
        }
        stmt.bindLong(24, entity.getFolderId());
        stmt.bindLong(25, entity.getIs_temperature());
        stmt.bindLong(26, entity.getIs_pm25());
        stmt.bindLong(27, entity.getIs_humidity());
        stmt.bindLong(28, entity.getGroup_tag_id());
        stmt.bindLong(29, entity.getAudio_user_id());
 
        String card_size = entity.getCard_size();
        if (card_size != null) {
            stmt.bindString(30, card_size);
        }
 
        String product_id = entity.getProduct_id();
        if (product_id != null) {
            stmt.bindString(31, product_id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the uuid in the first column of this table's block, and offset is where that
        // block starts in the cursor row. It is read without an isNull check because the column is
        // NOT NULL.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DeviceEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one row through the all-fields constructor, whose argument
        // order must match column order. With offset 0, device_name comes from column 7 and
        // product_id from column 30. TEXT columns go through isNull so SQL NULL becomes Java null.
        DeviceEntity entity = new DeviceEntity( //
            cursor.getString(offset + 0), // device_uuid
            cursor.getLong(offset + 1), // device_id
            cursor.getLong(offset + 2), // family_id
            cursor.getLong(offset + 3), // user_id
            cursor.getLong(offset + 4), // room_id
            cursor.getInt(offset + 5), // device_category_id
            cursor.getInt(offset + 6), // device_access_type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // device_name
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // default_device_name
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // attribute
            cursor.getInt(offset + 10), // category_sub
            cursor.getInt(offset + 11), // is_common
            cursor.getInt(offset + 12), // is_visible
            cursor.getInt(offset + 13), // is_virtual
            cursor.getInt(offset + 14), // virtual_device_type
            cursor.getLong(offset + 15), // created_at
            cursor.getLong(offset + 16), // create_at
            cursor.getLong(offset + 17), // updated_at
            cursor.getLong(offset + 18), // update_at
            cursor.getInt(offset + 19), // business_id
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // third_attribute
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // parent_uuid
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // device_sn
            cursor.getLong(offset + 23), // folderId
            cursor.getLong(offset + 24), // is_temperature
            cursor.getLong(offset + 25), // is_pm25
            cursor.getLong(offset + 26), // is_humidity
            cursor.getLong(offset + 27), // group_tag_id
            cursor.getLong(offset + 28), // audio_user_id
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // card_size
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // product_id
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceEntity entity, int offset) {
        // Refills an existing instance instead of allocating one, using the same positions as the
        // constructor path above. Every field is overwritten, the key included.
        entity.setDevice_uuid(cursor.getString(offset + 0));
        entity.setDevice_id(cursor.getLong(offset + 1));
        entity.setFamily_id(cursor.getLong(offset + 2));
        entity.setUser_id(cursor.getLong(offset + 3));
        entity.setRoom_id(cursor.getLong(offset + 4));
        entity.setDevice_category_id(cursor.getInt(offset + 5));
        entity.setDevice_access_type(cursor.getInt(offset + 6));
        entity.setDevice_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDefault_device_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAttribute(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCategory_sub(cursor.getInt(offset + 10));
        entity.setIs_common(cursor.getInt(offset + 11));
        entity.setIs_visible(cursor.getInt(offset + 12));
        entity.setIs_virtual(cursor.getInt(offset + 13));
        entity.setVirtual_device_type(cursor.getInt(offset + 14));
        entity.setCreated_at(cursor.getLong(offset + 15));
        entity.setCreate_at(cursor.getLong(offset + 16));
        entity.setUpdated_at(cursor.getLong(offset + 17));
        entity.setUpdate_at(cursor.getLong(offset + 18));
        entity.setBusiness_id(cursor.getInt(offset + 19));
        entity.setThird_attribute(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setParent_uuid(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDevice_sn(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFolderId(cursor.getLong(offset + 23));
        entity.setIs_temperature(cursor.getLong(offset + 24));
        entity.setIs_pm25(cursor.getLong(offset + 25));
        entity.setIs_humidity(cursor.getLong(offset + 26));
        entity.setGroup_tag_id(cursor.getLong(offset + 27));
        entity.setAudio_user_id(cursor.getLong(offset + 28));
        entity.setCard_size(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setProduct_id(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DeviceEntity entity, long rowId) {
        // The key is the text uuid, not the SQLite rowid, so rowId is ignored and the entity is
        // left unchanged; the uuid it already carries is returned.
        return entity.getDevice_uuid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(DeviceEntity entity) {
        // A null entity yields null instead of throwing; otherwise the uuid is returned, which is
        // itself null if it was never set.
        if(entity != null) {
            return entity.getDevice_uuid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DeviceEntity entity) {
        // Throws on every call instead of reporting whether the uuid is set. Any path that asks
        // this DAO whether an entity has a key ends in UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, telling the base DAO that entities of this type may be updated.
        return true;
    }
    
}
