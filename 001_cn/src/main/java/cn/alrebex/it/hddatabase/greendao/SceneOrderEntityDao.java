/*
 * Maps SceneOrderEntity objects to the SCENE_ORDER_ENTITY table for greenDAO: bindValues writes
 * _id, FAMILY_ID, SCENE_ID and ORDER as parameters 1 to 4, readEntity and readKey read them back
 * from a cursor row starting at a given offset, and updateKeyAfterInsert copies the generated _id
 * into the entity. The table has no unique index, so several rows may hold the same family_id and
 * scene_id pair.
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
 * DAO for table "SCENE_ORDER_ENTITY".
*/
public class SceneOrderEntityDao extends AbstractDao<SceneOrderEntity, Long> {

    public static final String TABLENAME = "SCENE_ORDER_ENTITY";

    /**
     * Properties of entity SceneOrderEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared long.class and read with getLong, unlike the int SCENE_ID and ORDER, so family
         * ids outside the int range survive the round trip.
         */
        public final static Property Family_id = new Property(1, long.class, "family_id", false, "FAMILY_ID");
        public final static Property Scene_id = new Property(2, int.class, "scene_id", false, "SCENE_ID");
        /**
         * ORDER is an SQL keyword; createTable quotes it, which is what lets it serve as a column
         * name there.
         */
        public final static Property Order = new Property(3, int.class, "order", false, "ORDER");
    }



    public SceneOrderEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SceneOrderEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column but _id is NOT NULL, so each non-key field is a primitive and is bound
        // unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_ORDER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 1: family_id
                "\"SCENE_ID\" INTEGER NOT NULL ," + // 2: scene_id
                "\"ORDER\" INTEGER NOT NULL );"); // 3: order
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_ORDER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneOrderEntity entity) {
        // Only _id can be left unbound here, so clearing matters for that parameter: without it a
        // key bound for an earlier entity would stay when this id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFamily_id());
        stmt.bindLong(3, entity.getScene_id());
        stmt.bindLong(4, entity.getOrder());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SceneOrderEntity entity) {
        // Same bindings as the DatabaseStatement overload above; keep both in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFamily_id());
        stmt.bindLong(3, entity.getScene_id());
        stmt.bindLong(4, entity.getOrder());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SceneOrderEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 the four values come from positions 0 to 3; a larger offset shifts all of
        // them, as when these columns follow another entity's in the same cursor row.
        SceneOrderEntity entity = new SceneOrderEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // family_id
            cursor.getInt(offset + 2), // scene_id
            cursor.getInt(offset + 3) // order
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SceneOrderEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFamily_id(cursor.getLong(offset + 1));
        entity.setScene_id(cursor.getInt(offset + 2));
        entity.setOrder(cursor.getInt(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SceneOrderEntity entity, long rowId) {
        // Copies the SQLite-assigned row id into the entity so it refers to the row just inserted.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SceneOrderEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SceneOrderEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
