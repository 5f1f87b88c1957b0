/*
 * Maps ScenePicEntity objects to the SCENE_PIC_ENTITY table for greenDAO. bindValues writes the
 * seven columns as statement parameters 1 to 7, readEntity reads them back from cursor positions
 * offset to offset + 6, and readKey reads only the first, so Properties, createTable and both
 * directions must keep one order. A null id leaves _id to SQLite's AUTOINCREMENT, and
 * updateKeyAfterInsert then stores the assigned row id in the entity. No index is created, so
 * several rows may share a resource_id.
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
 * DAO for table "SCENE_PIC_ENTITY".
*/
public class ScenePicEntityDao extends AbstractDao<ScenePicEntity, Long> {

    public static final String TABLENAME = "SCENE_PIC_ENTITY";

    /**
     * Properties of entity ScenePicEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * RESOURCE_ID is long-typed, bound with bindLong and read with getLong, so its full 64-bit
         * range is kept, while RESOURCE_TYPE and MODE_TYPE are ints.
         */
        public final static Property Resource_id = new Property(1, long.class, "resource_id", false, "RESOURCE_ID");
        public final static Property Resource_type = new Property(2, int.class, "resource_type", false, "RESOURCE_TYPE");
        public final static Property Resource_name = new Property(3, String.class, "resource_name", false, "RESOURCE_NAME");
        public final static Property Resource_desc = new Property(4, String.class, "resource_desc", false, "RESOURCE_DESC");
        public final static Property Resource_url = new Property(5, String.class, "resource_url", false, "RESOURCE_URL");
        public final static Property Mode_type = new Property(6, int.class, "mode_type", false, "MODE_TYPE");
    }



    public ScenePicEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ScenePicEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three TEXT columns are nullable and the three integer columns after _id are NOT
        // NULL, matching the String and primitive fields of ScenePicEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_PIC_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RESOURCE_ID\" INTEGER NOT NULL ," + // 1: resource_id
                "\"RESOURCE_TYPE\" INTEGER NOT NULL ," + // 2: resource_type
                "\"RESOURCE_NAME\" TEXT," + // 3: resource_name
                "\"RESOURCE_DESC\" TEXT," + // 4: resource_desc
                "\"RESOURCE_URL\" TEXT," + // 5: resource_url
                "\"MODE_TYPE\" INTEGER NOT NULL );"); // 6: mode_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_PIC_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScenePicEntity entity) {
        // Unbound parameters are NULL, so clearing first stops a name, description or URL bound
        // for an earlier entity from staying when this entity's value is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Integers are bound unconditionally, so a default-constructed entity stores 0 in
        // RESOURCE_ID, RESOURCE_TYPE and MODE_TYPE rather than NULL.
        stmt.bindLong(2, entity.getResource_id());
        stmt.bindLong(3, entity.getResource_type());
 
        // Each string is bound only when present; a null name, description or URL leaves its
        // parameter unbound and stores NULL.
        String resource_name = entity.getResource_name();
        if (resource_name != null) {
            stmt.bindString(4, resource_name);
        }
 
        String resource_desc = entity.getResource_desc();
        if (resource_desc != null) {
            stmt.bindString(5, resource_desc);
        }
 
        String resource_url = entity.getResource_url();
        if (resource_url != null) {
            stmt.bindString(6, resource_url);
        }
        stmt.bindLong(7, entity.getMode_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScenePicEntity entity) {
        // Same bindings as the DatabaseStatement overload above; keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getResource_id());
        stmt.bindLong(3, entity.getResource_type());
 
        String resource_name = entity.getResource_name();
        if (resource_name != null) {
            stmt.bindString(4, resource_name);
        }
 
        String resource_desc = entity.getResource_desc();
        if (resource_desc != null) {
            stmt.bindString(5, resource_desc);
        }
 
        String resource_url = entity.getResource_url();
        if (resource_url != null) {
            stmt.bindString(6, resource_url);
        }
        stmt.bindLong(7, entity.getMode_type());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only position offset + 0; a NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ScenePicEntity readEntity(Cursor cursor, int offset) {
        // For a row at offset 0 whose RESOURCE_URL is NULL, position 5 passes the isNull check and
        // resource_url becomes null, while position 6 still supplies mode_type.
        ScenePicEntity entity = new ScenePicEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // resource_id
            cursor.getInt(offset + 2), // resource_type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // resource_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // resource_desc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // resource_url
            cursor.getInt(offset + 6) // mode_type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ScenePicEntity entity, int offset) {
        // Overwrites every field of the given instance, id included, from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResource_id(cursor.getLong(offset + 1));
        entity.setResource_type(cursor.getInt(offset + 2));
        entity.setResource_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setResource_desc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResource_url(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMode_type(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ScenePicEntity entity, long rowId) {
        // Stores the SQLite-assigned row id so this object now refers to the row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ScenePicEntity entity) {
        // Returns null for a null entity, unlike hasKey, which dereferences its argument and needs
        // a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(ScenePicEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
