/*
 * Maps ProductEntity beans to rows of the PRODUCT_ENTITY table for greenDAO, whose AbstractDao
 * calls bindValues when writing and readEntity when loading. Each column keeps one position
 * throughout: its Property ordinal, its place in CREATE TABLE and its cursor offset when reading;
 * that position plus one is its bind index when writing. The key is the text product_id supplied
 * by the caller rather than a generated row id. Scalars are stored directly, while compat_list
 * passes through the DAO's CompatConverter, becoming JSON text on write and a list again on read.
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
 * DAO for table "PRODUCT_ENTITY".
*/
public class ProductEntityDao extends AbstractDao<ProductEntity, String> {

    /**
     * The same table name is also written out inside createTable and dropTable, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "PRODUCT_ENTITY";

    /**
     * Properties of entity ProductEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * product_id is the primary key and has its own PRODUCT_ID column rather than "_id".
         */
        public final static Property Product_id = new Property(0, String.class, "product_id", true, "PRODUCT_ID");
        public final static Property Business_id = new Property(1, long.class, "business_id", false, "BUSINESS_ID");
        public final static Property Business_name = new Property(2, String.class, "business_name", false, "BUSINESS_NAME");
        public final static Property Device_type = new Property(3, int.class, "device_type", false, "DEVICE_TYPE");
        public final static Property Device_access_type = new Property(4, int.class, "device_access_type", false, "DEVICE_ACCESS_TYPE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Model = new Property(6, String.class, "model", false, "MODEL");
        public final static Property Distributor = new Property(7, String.class, "distributor", false, "DISTRIBUTOR");
        public final static Property Distributor_sort = new Property(8, int.class, "distributor_sort", false, "DISTRIBUTOR_SORT");
        public final static Property Distributor_pid = new Property(9, String.class, "distributor_pid", false, "DISTRIBUTOR_PID");
        public final static Property Brand_name = new Property(10, String.class, "brand_name", false, "BRAND_NAME");
        public final static Property Manufacturer_name = new Property(11, String.class, "manufacturer_name", false, "MANUFACTURER_NAME");
        public final static Property Type_id = new Property(12, int.class, "type_id", false, "TYPE_ID");
        public final static Property Middle_control = new Property(13, int.class, "middle_control", false, "MIDDLE_CONTROL");
        public final static Property Type_name = new Property(14, String.class, "type_name", false, "TYPE_NAME");
        public final static Property Parent_type_id = new Property(15, int.class, "parent_type_id", false, "PARENT_TYPE_ID");
        public final static Property Status = new Property(16, int.class, "status", false, "STATUS");
        public final static Property Created_at = new Property(17, long.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(18, long.class, "updated_at", false, "UPDATED_AT");
        public final static Property Status_txt = new Property(19, String.class, "status_txt", false, "STATUS_TXT");
        public final static Property Product_icon = new Property(20, String.class, "product_icon", false, "PRODUCT_ICON");
        public final static Property Offline_hint = new Property(21, String.class, "offline_hint", false, "OFFLINE_HINT");
        public final static Property Customer_phone = new Property(22, String.class, "customer_phone", false, "CUSTOMER_PHONE");
        public final static Property Vendor_phone = new Property(23, String.class, "vendor_phone", false, "VENDOR_PHONE");
        public final static Property Distributor_zh = new Property(24, String.class, "distributor_zh", false, "DISTRIBUTOR_ZH");
        /**
         * Declared as String because the column holds the converted JSON text, not the list
         * itself.
         */
        public final static Property Compat_list = new Property(25, String.class, "compat_list", false, "COMPAT_LIST");
    }

    /**
     * One converter per DAO, shared by both bindValues overloads and both readEntity forms, so
     * writes and reads use the same JSON mapping.
     */
    private final ProductEntity.CompatConverter compat_listConverter = new ProductEntity.CompatConverter();


    public ProductEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ProductEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals and the bind indices. A TEXT primary key
        // is not a rowid alias, so SQLite keeps a separate rowid, and a plain insert of a product
        // id that already exists violates the key. INTEGER columns are NOT NULL to match the
        // primitive fields, which always have a value. TEXT columns allow NULL so that null
        // strings and a null list can be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"PRODUCT_ENTITY\" (" + //
                "\"PRODUCT_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: product_id
                "\"BUSINESS_ID\" INTEGER NOT NULL ," + // 1: business_id
                "\"BUSINESS_NAME\" TEXT," + // 2: business_name
                "\"DEVICE_TYPE\" INTEGER NOT NULL ," + // 3: device_type
                "\"DEVICE_ACCESS_TYPE\" INTEGER NOT NULL ," + // 4: device_access_type
                "\"NAME\" TEXT," + // 5: name
                "\"MODEL\" TEXT," + // 6: model
                "\"DISTRIBUTOR\" TEXT," + // 7: distributor
                "\"DISTRIBUTOR_SORT\" INTEGER NOT NULL ," + // 8: distributor_sort
                "\"DISTRIBUTOR_PID\" TEXT," + // 9: distributor_pid
                "\"BRAND_NAME\" TEXT," + // 10: brand_name
                "\"MANUFACTURER_NAME\" TEXT," + // 11: manufacturer_name
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 12: type_id
                "\"MIDDLE_CONTROL\" INTEGER NOT NULL ," + // 13: middle_control
                "\"TYPE_NAME\" TEXT," + // 14: type_name
                "\"PARENT_TYPE_ID\" INTEGER NOT NULL ," + // 15: parent_type_id
                "\"STATUS\" INTEGER NOT NULL ," + // 16: status
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 17: created_at
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 18: updated_at
                "\"STATUS_TXT\" TEXT," + // 19: status_txt
                "\"PRODUCT_ICON\" TEXT," + // 20: product_icon
                "\"OFFLINE_HINT\" TEXT," + // 21: offline_hint
                "\"CUSTOMER_PHONE\" TEXT," + // 22: customer_phone
                "\"VENDOR_PHONE\" TEXT," + // 23: vendor_phone
                "\"DISTRIBUTOR_ZH\" TEXT," + // 24: distributor_zh
                "\"COMPAT_LIST\" TEXT);"); // 25: compat_list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRODUCT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProductEntity entity) {
        // Statements are reused between rows, so bindings are cleared first. Without this, a null
        // field left unbound would inherit the previous entity's value instead of NULL.
        stmt.clearBindings();
        // Bound unconditionally, with no null check. Android's SQLiteStatement rejects null in
        // bindString with IllegalArgumentException, so the product id must be set before writing.
        stmt.bindString(1, entity.getProduct_id());
        // Each bind index is the Property ordinal plus one: business_id has ordinal 1 and goes to
        // index 2.
        stmt.bindLong(2, entity.getBusiness_id());
 
        // Nullable strings are skipped when null, leaving the column NULL.
        String business_name = entity.getBusiness_name();
        if (business_name != null) {
            stmt.bindString(3, business_name);
        }
        // Primitive ints go through bindLong and widen to long without loss.
        stmt.bindLong(4, entity.getDevice_type());
        stmt.bindLong(5, entity.getDevice_access_type());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(7, model);
        }
 
        String distributor = entity.getDistributor();
        if (distributor != null) {
            stmt.bindString(8, distributor);
        }
        stmt.bindLong(9, entity.getDistributor_sort());
 
        String distributor_pid = entity.getDistributor_pid();
        if (distributor_pid != null) {
            stmt.bindString(10, distributor_pid);
        }
 
        String brand_name = entity.getBrand_name();
        if (brand_name != null) {
            stmt.bindString(11, brand_name);
        }
 
        String manufacturer_name = entity.getManufacturer_name();
        if (manufacturer_name != null) {
            stmt.bindString(12, manufacturer_name);
        }
        // type_id (ordinal 12) goes to index 13 and middle_control (ordinal 13) goes to index 14,
        // continuing the ordinal-plus-one rule.
        stmt.bindLong(13, entity.getType_id());
        stmt.bindLong(14, entity.getMiddle_control());
 
        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(15, type_name);
        }
        stmt.bindLong(16, entity.getParent_type_id());
        stmt.bindLong(17, entity.getStatus());
        // created_at and updated_at are bound exactly as the entity holds them; no conversion
        // happens here.
        stmt.bindLong(18, entity.getCreated_at());
        stmt.bindLong(19, entity.getUpdated_at());
 
        String status_txt = entity.getStatus_txt();
        if (status_txt != null) {
            stmt.bindString(20, status_txt);
        }
 
        String product_icon = entity.getProduct_icon();
        if (product_icon != null) {
            stmt.bindString(21, product_icon);
        }
 
        String offline_hint = entity.getOffline_hint();
        if (offline_hint != null) {
            stmt.bindString(22, offline_hint);
        }
 
        String customer_phone = entity.getCustomer_phone();
        if (customer_phone != null) {
            stmt.bindString(23, customer_phone);
        }
 
        String vendor_phone = entity.getVendor_phone();
        if (vendor_phone != null) {
            stmt.bindString(24, vendor_phone);
        }
 
        // distributor_zh is the last plain text column, at index 25. Index 26 is left for the
        // converted compat list.
        String distributor_zh = entity.getDistributor_zh();
        if (distributor_zh != null) {
            stmt.bindString(25, distributor_zh);
        }
 
        // A non-null list is turned into JSON by the converter, so an empty list is stored as
        // "[]". That keeps it distinct from a null list, which is skipped and leaves the column
        // NULL.
        List<ProductEntity.Compat> compat_list = entity.getCompat_list();
        if (compat_list != null) {
            stmt.bindString(26, compat_listConverter.convertToDatabaseValue(compat_list));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ProductEntity entity) {
        // Binds a raw SQLiteStatement exactly as the DatabaseStatement overload does. The two must
        // change together so that both write paths produce the same row.
        stmt.clearBindings();
        stmt.bindString(1, entity.getProduct_id());
        stmt.bindLong(2, entity.getBusiness_id());
 
        String business_name = entity.getBusiness_name();
        if (business_name != null) {
            stmt.bindString(3, business_name);
        }
        stmt.bindLong(4, entity.getDevice_type());
        stmt.bindLong(5, entity.getDevice_access_type());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(7, model);
        }
 
        String distributor = entity.getDistributor();
        if (distributor != null) {
            stmt.bindString(8, distributor);
        }
        stmt.bindLong(9, entity.getDistributor_sort());
 
        String distributor_pid = entity.getDistributor_pid();
        if (distributor_pid != null) {
            stmt.bindString(10, distributor_pid);
        }
 
        String brand_name = entity.getBrand_name();
        if (brand_name != null) {
            stmt.bindString(11, brand_name);
        }
 
        String manufacturer_name = entity.getManufacturer_name();
        if (manufacturer_name != null) {
            stmt.bindString(12, manufacturer_name);
        }
        stmt.bindLong(13, entity.getType_id());
        stmt.bindLong(14, entity.getMiddle_control());
 
        String type_name = entity.getType_name();
        if (type_name != null) {
            stmt.bindString(15, type_name);
        }
        stmt.bindLong(16, entity.getParent_type_id());
        stmt.bindLong(17, entity.getStatus());
        stmt.bindLong(18, entity.getCreated_at());
        stmt.bindLong(19, entity.getUpdated_at());
 
        String status_txt = entity.getStatus_txt();
        if (status_txt != null) {
            stmt.bindString(20, status_txt);
        }
 
        String product_icon = entity.getProduct_icon();
        if (product_icon != null) {
            stmt.bindString(21, product_icon);
        }
 
        String offline_hint = entity.getOffline_hint();
        if (offline_hint != null) {
            stmt.bindString(22, offline_hint);
        }
 
        String customer_phone = entity.getCustomer_phone();
        if (customer_phone != null) {
            stmt.bindString(23, customer_phone);
        }
 
        String vendor_phone = entity.getVendor_phone();
        if (vendor_phone != null) {
            stmt.bindString(24, vendor_phone);
        }
 
        String distributor_zh = entity.getDistributor_zh();
        if (distributor_zh != null) {
            stmt.bindString(25, distributor_zh);
        }
 
        List<ProductEntity.Compat> compat_list = entity.getCompat_list();
        if (compat_list != null) {
            stmt.bindString(26, compat_listConverter.convertToDatabaseValue(compat_list));
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, read as text at the given offset.
        return cursor.getString(offset + 0);
    }    

    @Override
    public ProductEntity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor; with offset 2, name (ordinal
        // 5) is read from cursor column 7. Text columns are checked with isNull first, while the
        // NOT NULL integer columns are read directly. Arguments follow the constructor's parameter
        // order exactly. The last column yields null when NULL and is otherwise parsed from JSON
        // by the converter, which throws from Gson on malformed text.
        ProductEntity entity = new ProductEntity( //
            cursor.getString(offset + 0), // product_id
            cursor.getLong(offset + 1), // business_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // business_name
            cursor.getInt(offset + 3), // device_type
            cursor.getInt(offset + 4), // device_access_type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // model
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // distributor
            cursor.getInt(offset + 8), // distributor_sort
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // distributor_pid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // brand_name
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // manufacturer_name
            cursor.getInt(offset + 12), // type_id
            cursor.getInt(offset + 13), // middle_control
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // type_name
            cursor.getInt(offset + 15), // parent_type_id
            cursor.getInt(offset + 16), // status
            cursor.getLong(offset + 17), // created_at
            cursor.getLong(offset + 18), // updated_at
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // status_txt
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // product_icon
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // offline_hint
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // customer_phone
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // vendor_phone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // distributor_zh
            cursor.isNull(offset + 25) ? null : compat_listConverter.convertToEntityProperty(cursor.getString(offset + 25)) // compat_list
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ProductEntity entity, int offset) {
        // Overwrites every field of an existing object instead of allocating one, reading the same
        // offsets as the constructor form.
        entity.setProduct_id(cursor.getString(offset + 0));
        entity.setBusiness_id(cursor.getLong(offset + 1));
        entity.setBusiness_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDevice_type(cursor.getInt(offset + 3));
        entity.setDevice_access_type(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setModel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistributor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDistributor_sort(cursor.getInt(offset + 8));
        entity.setDistributor_pid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBrand_name(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setManufacturer_name(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType_id(cursor.getInt(offset + 12));
        entity.setMiddle_control(cursor.getInt(offset + 13));
        entity.setType_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setParent_type_id(cursor.getInt(offset + 15));
        entity.setStatus(cursor.getInt(offset + 16));
        entity.setCreated_at(cursor.getLong(offset + 17));
        entity.setUpdated_at(cursor.getLong(offset + 18));
        entity.setStatus_txt(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setProduct_icon(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOffline_hint(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCustomer_phone(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setVendor_phone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDistributor_zh(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // A NULL column sets the list to null. Otherwise the JSON is parsed into a new list that
        // replaces the one the entity held.
        entity.setCompat_list(cursor.isNull(offset + 25) ? null : compat_listConverter.convertToEntityProperty(cursor.getString(offset + 25)));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ProductEntity entity, long rowId) {
        // The row id from the insert is ignored, since the key is the text product id already on
        // the entity. That id is returned unchanged.
        return entity.getProduct_id();
    }
    
    @Override
    public String getKey(ProductEntity entity) {
        // Returns null for a null entity; otherwise it returns the product id, which is itself
        // null if it was never set.
        if(entity != null) {
            return entity.getProduct_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ProductEntity entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh existing rows through this DAO.
        return true;
    }
    
}
