/*
 * Maps SceneEntity objects to the SCENE_ENTITY SQLite table for greenDAO's AbstractDao, which
 * calls bindValues to fill insert statements and readEntity or readKey to turn cursor rows back
 * into objects. Every method uses one fixed column order, _id, SCENE_ID, SCENE_NAME, ICON,
 * DETAIL_PIC, ENABLE, which Properties, createTable, bindValues and readEntity must keep in step.
 * The key is the autoincremented _id, copied into the entity by updateKeyAfterInsert.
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
 * DAO for table "SCENE_ENTITY".
*/
public class SceneEntityDao extends AbstractDao<SceneEntity, Long> {

    public static final String TABLENAME = "SCENE_ENTITY";

    /**
     * Properties of entity SceneEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: Scene_name at 2 is bound as parameter 3 and
         * read from cursor offset + 2, so moving a Property without changing createTable,
         * bindValues and readEntity misaligns the columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Scene_id = new Property(1, int.class, "scene_id", false, "SCENE_ID");
        public final static Property Scene_name = new Property(2, String.class, "scene_name", false, "SCENE_NAME");
        public final static Property Icon = new Property(3, String.class, "icon", false, "ICON");
        public final static Property Detail_pic = new Property(4, String.class, "detail_pic", false, "DETAIL_PIC");
        public final static Property Enable = new Property(5, int.class, "enable", false, "ENABLE");
    }



    public SceneEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SceneEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is quoted, and the same constraint prefix goes on the index so that
        // ifNotExists also skips an index that already exists; the unique index on SCENE_ID makes
        // a plain insert of a second row with an existing scene_id fail with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCENE_ID\" INTEGER NOT NULL ," + // 1: scene_id
                "\"SCENE_NAME\" TEXT," + // 2: scene_name
                "\"ICON\" TEXT," + // 3: icon
                "\"DETAIL_PIC\" TEXT," + // 4: detail_pic
                "\"ENABLE\" INTEGER NOT NULL );"); // 5: enable
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_SCENE_ENTITY_SCENE_ID ON \"SCENE_ENTITY\"" +
                " (\"SCENE_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneEntity entity) {
        // Unbound parameters are NULL, so clearing first keeps a value bound for an earlier entity
        // from lingering when the same field of this entity is null, such as a previous scene's
        // ICON.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the next AUTOINCREMENT key; a set
        // id is written as that exact key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getScene_id());
 
        String scene_name = entity.getScene_name();
        if (scene_name != null) {
            stmt.bindString(3, scene_name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String detail_pic = entity.getDetail_pic();
        if (detail_pic != null) {
            stmt.bindString(5, detail_pic);
        }
        stmt.bindLong(6, entity.getEnable());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SceneEntity entity) {
        // Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement;
        // a column change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getScene_id());
 
        String scene_name = entity.getScene_name();
        if (scene_name != null) {
            stmt.bindString(3, scene_name);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(4, icon);
        }
 
        String detail_pic = entity.getDetail_pic();
        if (detail_pic != null) {
            stmt.bindString(5, detail_pic);
        }
        stmt.bindLong(6, entity.getEnable());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so other columns may come
        // before it; a NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SceneEntity readEntity(Cursor cursor, int offset) {
        // SCENE_ID and ENABLE are NOT NULL and read straight into ints, while each TEXT column is
        // checked with isNull so a NULL column yields a null field.
        SceneEntity entity = new SceneEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // scene_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // scene_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // detail_pic
            cursor.getInt(offset + 5) // enable
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SceneEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScene_id(cursor.getInt(offset + 1));
        entity.setScene_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDetail_pic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEnable(cursor.getInt(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SceneEntity entity, long rowId) {
        // rowId is the key SQLite assigned; storing it lets a later update or delete of this same
        // object find the new row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SceneEntity entity) {
        // getKey returns null for a null entity, whereas hasKey dereferences its argument and so
        // needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(SceneEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
