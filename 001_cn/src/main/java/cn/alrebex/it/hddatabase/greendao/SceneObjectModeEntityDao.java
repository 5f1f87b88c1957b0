/*
 * Maps SceneObjectModeEntity objects to the SCENE_OBJECT_MODE_ENTITY table for greenDAO, with six
 * scalar columns after _id and a PROPERTY_LIST TEXT column holding a List of ScenePropertyBean.
 * The list passes through one ScenePropertyConverter: convertToDatabaseValue when bindValues fills
 * a statement and convertToEntityProperty when readEntity rebuilds an object, so both directions
 * must agree on the stored text. Column positions are fixed by createTable and repeated in
 * Properties, bindValues and readEntity. No index is created, so _id is the only column rows
 * cannot share.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.hddatabase.greendao.bean.ScenePropertyBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCENE_OBJECT_MODE_ENTITY".
*/
public class SceneObjectModeEntityDao extends AbstractDao<SceneObjectModeEntity, Long> {

    public static final String TABLENAME = "SCENE_OBJECT_MODE_ENTITY";

    /**
     * Properties of entity SceneObjectModeEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mode_type = new Property(1, int.class, "mode_type", false, "MODE_TYPE");
        public final static Property Mode_md5 = new Property(2, String.class, "mode_md5", false, "MODE_MD5");
        public final static Property Category_id = new Property(3, int.class, "category_id", false, "CATEGORY_ID");
        public final static Property Sub_category_id = new Property(4, int.class, "sub_category_id", false, "SUB_CATEGORY_ID");
        public final static Property Business_id = new Property(5, int.class, "business_id", false, "BUSINESS_ID");
        public final static Property Del_type = new Property(6, int.class, "del_type", false, "DEL_TYPE");
        /**
         * Declared as String.class, the stored type, because the list lives in the database only
         * as the converter's text.
         */
        public final static Property Property_list = new Property(7, String.class, "property_list", false, "PROPERTY_LIST");
    }

    /**
     * One converter for this DAO, used by both bindValues overloads and both readEntity methods;
     * it only receives non-null values, since null lists and NULL columns are handled before each
     * call.
     */
    private final SceneObjectModeEntity.ScenePropertyConverter property_listConverter = new SceneObjectModeEntity.ScenePropertyConverter();


    public SceneObjectModeEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SceneObjectModeEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only MODE_MD5 and PROPERTY_LIST may be NULL; the other integer columns are NOT NULL,
        // matching int fields that cannot hold null.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_OBJECT_MODE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MODE_TYPE\" INTEGER NOT NULL ," + // 1: mode_type
                "\"MODE_MD5\" TEXT," + // 2: mode_md5
                "\"CATEGORY_ID\" INTEGER NOT NULL ," + // 3: category_id
                "\"SUB_CATEGORY_ID\" INTEGER NOT NULL ," + // 4: sub_category_id
                "\"BUSINESS_ID\" INTEGER NOT NULL ," + // 5: business_id
                "\"DEL_TYPE\" INTEGER NOT NULL ," + // 6: del_type
                "\"PROPERTY_LIST\" TEXT);"); // 7: property_list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_OBJECT_MODE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneObjectModeEntity entity) {
        // Unbound parameters are NULL, so clearing first stops a MODE_MD5 or PROPERTY_LIST bound
        // for an earlier entity from staying when this entity's value is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMode_type());
 
        String mode_md5 = entity.getMode_md5();
        if (mode_md5 != null) {
            stmt.bindString(3, mode_md5);
        }
        stmt.bindLong(4, entity.getCategory_id());
        stmt.bindLong(5, entity.getSub_category_id());
        stmt.bindLong(6, entity.getBusiness_id());
        stmt.bindLong(7, entity.getDel_type());
 
        // A null list leaves parameter 8 unbound and stores NULL, while an empty list is not null:
        // it goes through the converter, is stored as whatever text that returns, and reads back
        // through convertToEntityProperty instead of as null.
        List<ScenePropertyBean> property_list = entity.getProperty_list();
        if (property_list != null) {
            stmt.bindString(8, property_listConverter.convertToDatabaseValue(property_list));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SceneObjectModeEntity entity) {
        // Same bindings as the DatabaseStatement overload above; both must change together when a
        // column is added or moved.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMode_type());
 
        String mode_md5 = entity.getMode_md5();
        if (mode_md5 != null) {
            stmt.bindString(3, mode_md5);
        }
        stmt.bindLong(4, entity.getCategory_id());
        stmt.bindLong(5, entity.getSub_category_id());
        stmt.bindLong(6, entity.getBusiness_id());
        stmt.bindLong(7, entity.getDel_type());
 
        List<ScenePropertyBean> property_list = entity.getProperty_list();
        if (property_list != null) {
            stmt.bindString(8, property_listConverter.convertToDatabaseValue(property_list));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only position offset + 0; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SceneObjectModeEntity readEntity(Cursor cursor, int offset) {
        // MODE_TYPE at offset + 1 and the four ids at offset + 3 to offset + 6 are read directly
        // as ints, while offset + 7 is checked with isNull first so a NULL column gives a null
        // list without calling the converter.
        SceneObjectModeEntity entity = new SceneObjectModeEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // mode_type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mode_md5
            cursor.getInt(offset + 3), // category_id
            cursor.getInt(offset + 4), // sub_category_id
            cursor.getInt(offset + 5), // business_id
            cursor.getInt(offset + 6), // del_type
            cursor.isNull(offset + 7) ? null : property_listConverter.convertToEntityProperty(cursor.getString(offset + 7)) // property_list
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SceneObjectModeEntity entity, int offset) {
        // Overwrites every field of the given instance, id and property_list included, from the
        // row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMode_type(cursor.getInt(offset + 1));
        entity.setMode_md5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory_id(cursor.getInt(offset + 3));
        entity.setSub_category_id(cursor.getInt(offset + 4));
        entity.setBusiness_id(cursor.getInt(offset + 5));
        entity.setDel_type(cursor.getInt(offset + 6));
        entity.setProperty_list(cursor.isNull(offset + 7) ? null : property_listConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SceneObjectModeEntity entity, long rowId) {
        // Stores the SQLite-assigned row id so this object now refers to the row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SceneObjectModeEntity entity) {
        // Returns null for a null entity, unlike hasKey, which dereferences its argument and needs
        // a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SceneObjectModeEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
