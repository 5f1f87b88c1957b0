/*
 * Maps MusicCategory objects to rows of the MUSIC_CATEGORY table and back through greenDAO, keyed
 * by the text ID column. Properties fixes each field's column position. bindValues writes fields
 * to statement slots one higher than that position, and both readEntity variants read the cursor
 * at offset plus the same position, so all three must keep the same order. The tag list is stored
 * as one text column, passing through MusicCategory's converter on the way in and out. createTable
 * and dropTable are static and act on the database without a DAO instance.
 */
package cn.alrebex.it.smartshell.database.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.smartshell.database.model.MusicCategory;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MUSIC_CATEGORY".
*/
public class MusicCategoryDao extends AbstractDao<MusicCategory, String> {

    public static final String TABLENAME = "MUSIC_CATEGORY";

    /**
     * Properties of entity MusicCategory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position in the cursor; the boolean marks
         * the primary key, which here is only Id at position 5, not the first column.
         */
        public final static Property Source_type = new Property(0, Integer.class, "source_type", false, "SOURCE_TYPE");
        public final static Property Category_index = new Property(1, int.class, "category_index", false, "CATEGORY_INDEX");
        public final static Property Category_id = new Property(2, String.class, "category_id", false, "CATEGORY_ID");
        public final static Property Category_name = new Property(3, String.class, "category_name", false, "CATEGORY_NAME");
        public final static Property Tag_attribute = new Property(4, String.class, "tag_attribute", false, "TAG_ATTRIBUTE");
        public final static Property Id = new Property(5, String.class, "id", true, "ID");
        public final static Property Update_time = new Property(6, long.class, "update_time", false, "UPDATE_TIME");
    }

    /**
     * One converter instance serves every bind and read of the tag_attribute column done by this
     * DAO.
     */
    private final MusicCategory.MusicCategory_Converter tag_attributeConverter = new MusicCategory.MusicCategory_Converter();

    public MusicCategoryDao(DaoConfig config) {
        super(config);
    }
    
    public MusicCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it when
        // the table already exists does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitive fields, category_index and update_time, are NOT NULL; the
        // rest accept NULL, and ID, as a TEXT primary key, must be supplied by the entity rather
        // than generated by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"MUSIC_CATEGORY\" (" +
                "\"SOURCE_TYPE\" INTEGER," + // 0: source_type
                "\"CATEGORY_INDEX\" INTEGER NOT NULL ," + // 1: category_index
                "\"CATEGORY_ID\" TEXT," + // 2: category_id
                "\"CATEGORY_NAME\" TEXT," + // 3: category_name
                "\"TAG_ATTRIBUTE\" TEXT," + // 4: tag_attribute
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 5: id
                "\"UPDATE_TIME\" INTEGER NOT NULL );"); // 6: update_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MUSIC_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MusicCategory entity) {
        // Statements are reused between entities, so clearing first makes every null field skipped
        // below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Integer source_type = entity.getSource_type();
        if (source_type != null) {
            stmt.bindLong(1, source_type);
        }
        // Slot numbers are column position plus one, since SQLite bindings start at 1:
        // category_index at position 1 goes to slot 2, update_time at 6 to slot 7.
        stmt.bindLong(2, entity.getCategory_index());
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(3, category_id);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(4, category_name);
        }
 
        List<MusicCategory.MusicTag> tag_attribute = entity.getTag_attribute();
        if (tag_attribute != null) {
            // The converter turns the tag list into the text that is stored; a null list skips the
            // converter and leaves the column NULL.
            stmt.bindString(5, tag_attributeConverter.convertToDatabaseValue(tag_attribute));
        }
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves the primary key slot NULL, which the NOT NULL constraint rejects
            // when the statement runs.
            stmt.bindString(6, id);
        }
        stmt.bindLong(7, entity.getUpdate_time());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MusicCategory entity) {
        // Same binding as the DatabaseStatement version above, for the plain Android statement
        // type; a change to one must be made in the other too.
        stmt.clearBindings();
 
        Integer source_type = entity.getSource_type();
        if (source_type != null) {
            stmt.bindLong(1, source_type);
        }
        stmt.bindLong(2, entity.getCategory_index());
 
        String category_id = entity.getCategory_id();
        if (category_id != null) {
            stmt.bindString(3, category_id);
        }
 
        String category_name = entity.getCategory_name();
        if (category_name != null) {
            stmt.bindString(4, category_name);
        }
 
        List<MusicCategory.MusicTag> tag_attribute = entity.getTag_attribute();
        if (tag_attribute != null) {
            stmt.bindString(5, tag_attributeConverter.convertToDatabaseValue(tag_attribute));
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(6, id);
        }
        stmt.bindLong(7, entity.getUpdate_time());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from the sixth column past offset; with offset 0 that is column 5, ID.
        return cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }    

    @Override
    public MusicCategory readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 7
        // source_type is read from column 7 and id from column 12; NULL in a nullable column
        // becomes null, while getInt and getLong read the NOT NULL columns directly.
        MusicCategory entity = new MusicCategory(
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // source_type
            cursor.getInt(offset + 1), // category_index
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // category_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // category_name
            cursor.isNull(offset + 4) ? null : tag_attributeConverter.convertToEntityProperty(cursor.getString(offset + 4)), // tag_attribute
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // id
            cursor.getLong(offset + 6) // update_time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MusicCategory entity, int offset) {
        // Overwrites every field of an existing object from the row, using the same positions and
        // null handling as the constructor form above.
        entity.setSource_type(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setCategory_index(cursor.getInt(offset + 1));
        entity.setCategory_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTag_attribute(cursor.isNull(offset + 4) ? null : tag_attributeConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdate_time(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(MusicCategory entity, long rowId) {
        // The key is the entity's own id, not the SQLite rowId, so rowId is ignored and the entity
        // is left unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(MusicCategory entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MusicCategory entity) {
        // Needs a non-null entity; an entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    

}
