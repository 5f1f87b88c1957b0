/*
 * Maps SceneInfoEntity objects to rows of the SCENE_INFO_ENTITY table for greenDAO's AbstractDao,
 * keyed by a nullable Long id stored in "_id". Each of the 27 columns has one fixed ordinal n,
 * shared by Properties, the CREATE TABLE text, the statement binders (parameter n + 1) and the
 * cursor readers (column offset + n). Adding or moving a column therefore means changing all of
 * them together. The two PicBean list fields are stored as TEXT through converter instances held
 * by the DAO. Writes go through bindValues, after which the base class calls updateKeyAfterInsert
 * with the new row id; reads go through readEntity or readKey.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.hddatabase.greendao.bean.PicBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The Long key type lets a null id mean the entity has not been inserted yet.
 */
public class SceneInfoEntityDao extends AbstractDao<SceneInfoEntity, Long> {
    /**
     * Must match the quoted table name written out in createTable and dropTable; renaming means
     * changing all three.
     */
    public static final String TABLENAME = "SCENE_INFO_ENTITY";

    /**
     * Properties of entity SceneInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and its ordinal 0 is the column readKey
         * reads; its column name is "_id" rather than the upper-cased field name used by the
         * others.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties of primitive type (int, long, boolean) have NOT NULL columns in createTable,
         * while String, Long and list properties have nullable ones.
         */
        public final static Property Scene_id = new Property(1, int.class, "scene_id", false, "SCENE_ID");
        public final static Property Family_id = new Property(2, long.class, "family_id", false, "FAMILY_ID");
        public final static Property Scene_name = new Property(3, String.class, "scene_name", false, "SCENE_NAME");
        public final static Property Control_state = new Property(4, int.class, "control_state", false, "CONTROL_STATE");
        public final static Property Icon = new Property(5, String.class, "icon", false, "ICON");
        public final static Property Detail_pic = new Property(6, String.class, "detail_pic", false, "DETAIL_PIC");
        public final static Property Room_id = new Property(7, long.class, "room_id", false, "ROOM_ID");
        public final static Property Board_key = new Property(8, int.class, "board_key", false, "BOARD_KEY");
        public final static Property ItemType = new Property(9, int.class, "itemType", false, "ITEM_TYPE");
        /**
         * A boolean property is stored as an INTEGER column holding 1 or 0.
         */
        public final static Property IsEmpty = new Property(10, boolean.class, "isEmpty", false, "IS_EMPTY");
        public final static Property SortType = new Property(11, int.class, "sortType", false, "SORT_TYPE");
        public final static Property IsSelect = new Property(12, boolean.class, "isSelect", false, "IS_SELECT");
        public final static Property Room_name = new Property(13, String.class, "room_name", false, "ROOM_NAME");
        public final static Property Type = new Property(14, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(15, int.class, "status", false, "STATUS");
        /**
         * The field "order" maps to ORDER, an SQL keyword, which works as a column name only
         * because createTable and the generated statements quote every column name.
         */
        public final static Property Order = new Property(16, int.class, "order", false, "ORDER");
        public final static Property Sort = new Property(17, int.class, "sort", false, "SORT");
        public final static Property Scene_icon = new Property(18, String.class, "scene_icon", false, "SCENE_ICON");
        public final static Property Scene_bg_icon = new Property(19, String.class, "scene_bg_icon", false, "SCENE_BG_ICON");
        public final static Property Is_new = new Property(20, int.class, "is_new", false, "IS_NEW");
        public final static Property Is_display = new Property(21, int.class, "is_display", false, "IS_DISPLAY");
        public final static Property Is_enable = new Property(22, int.class, "is_enable", false, "IS_ENABLE");
        public final static Property Scene_type = new Property(23, int.class, "scene_type", false, "SCENE_TYPE");
        public final static Property Scene_icon_id = new Property(24, int.class, "scene_icon_id", false, "SCENE_ICON_ID");
        /**
         * The Property type is String.class because the column holds the converted text, even
         * though the entity field is a List<PicBean>.
         */
        public final static Property Pic_trigger_list = new Property(25, String.class, "pic_trigger_list", false, "PIC_TRIGGER_LIST");
        public final static Property Pic_execute_list = new Property(26, String.class, "pic_execute_list", false, "PIC_EXECUTE_LIST");
    };

    /**
     * One converter per list column; both are used in bindValues and in the readEntity methods to
     * turn a List<PicBean> into a String and back.
     */
    private final SceneInfoEntity.PicBeanConverter pic_trigger_listConverter = new SceneInfoEntity.PicBeanConverter();
    private final SceneInfoEntity.PicBeanConverter pic_execute_listConverter = new SceneInfoEntity.PicBeanConverter();

    public SceneInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SceneInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so calling
        // it on an existing table does nothing instead of failing with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on "_id" lets SQLite pick the key when bindValues leaves parameter 1 NULL,
        // which happens for an entity whose id is null.
        db.execSQL("CREATE TABLE " + constraint + "\"SCENE_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SCENE_ID\" INTEGER NOT NULL ," + // 1: scene_id
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 2: family_id
                "\"SCENE_NAME\" TEXT," + // 3: scene_name
                "\"CONTROL_STATE\" INTEGER NOT NULL ," + // 4: control_state
                "\"ICON\" TEXT," + // 5: icon
                "\"DETAIL_PIC\" TEXT," + // 6: detail_pic
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 7: room_id
                "\"BOARD_KEY\" INTEGER NOT NULL ," + // 8: board_key
                "\"ITEM_TYPE\" INTEGER NOT NULL ," + // 9: itemType
                "\"IS_EMPTY\" INTEGER NOT NULL ," + // 10: isEmpty
                "\"SORT_TYPE\" INTEGER NOT NULL ," + // 11: sortType
                "\"IS_SELECT\" INTEGER NOT NULL ," + // 12: isSelect
                "\"ROOM_NAME\" TEXT," + // 13: room_name
                "\"TYPE\" INTEGER NOT NULL ," + // 14: type
                "\"STATUS\" INTEGER NOT NULL ," + // 15: status
                "\"ORDER\" INTEGER NOT NULL ," + // 16: order
                "\"SORT\" INTEGER NOT NULL ," + // 17: sort
                "\"SCENE_ICON\" TEXT," + // 18: scene_icon
                "\"SCENE_BG_ICON\" TEXT," + // 19: scene_bg_icon
                "\"IS_NEW\" INTEGER NOT NULL ," + // 20: is_new
                "\"IS_DISPLAY\" INTEGER NOT NULL ," + // 21: is_display
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 22: is_enable
                "\"SCENE_TYPE\" INTEGER NOT NULL ," + // 23: scene_type
                "\"SCENE_ICON_ID\" INTEGER NOT NULL ," + // 24: scene_icon_id
                "\"PIC_TRIGGER_LIST\" TEXT," + // 25: pic_trigger_list
                "\"PIC_EXECUTE_LIST\" TEXT);"); // 26: pic_execute_list
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail with an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCENE_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SceneInfoEntity entity) {
        // Clearing resets every parameter to NULL, which is what a skipped null field relies on;
        // without it a reused statement would keep the previous entity's value in that slot.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite assigns a new key on insert and
        // updateKeyAfterInsert copies it back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are always bound; the parameter index is the property ordinal plus one,
        // e.g. scene_id has ordinal 1 and binds to parameter 2.
        stmt.bindLong(2, entity.getScene_id());
        stmt.bindLong(3, entity.getFamily_id());
 
        String scene_name = entity.getScene_name();
        if (scene_name != null) {
            stmt.bindString(4, scene_name);
        }
        stmt.bindLong(5, entity.getControl_state());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String detail_pic = entity.getDetail_pic();
        if (detail_pic != null) {
            stmt.bindString(7, detail_pic);
        }
        stmt.bindLong(8, entity.getRoom_id());
        stmt.bindLong(9, entity.getBoard_key());
        stmt.bindLong(10, entity.getItemType());
        // True binds 1 and false binds 0; the readEntity methods reverse this with getShort(...)
        // != 0.
        stmt.bindLong(11, entity.getIsEmpty() ? 1L: 0L);
        stmt.bindLong(12, entity.getSortType());
        stmt.bindLong(13, entity.getIsSelect() ? 1L: 0L);
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(14, room_name);
        }
        stmt.bindLong(15, entity.getType());
        stmt.bindLong(16, entity.getStatus());
        stmt.bindLong(17, entity.getOrder());
        stmt.bindLong(18, entity.getSort());
 
        String scene_icon = entity.getScene_icon();
        if (scene_icon != null) {
            stmt.bindString(19, scene_icon);
        }
 
        String scene_bg_icon = entity.getScene_bg_icon();
        if (scene_bg_icon != null) {
            stmt.bindString(20, scene_bg_icon);
        }
        stmt.bindLong(21, entity.getIs_new());
        stmt.bindLong(22, entity.getIs_display());
        stmt.bindLong(23, entity.getIs_enable());
        stmt.bindLong(24, entity.getScene_type());
        stmt.bindLong(25, entity.getScene_icon_id());
 
        // A null list leaves the column NULL, which the readEntity methods turn back into null; a
        // non-null list is stored as the converter's text.
        List<PicBean> pic_trigger_list = entity.getPic_trigger_list();
        if (pic_trigger_list != null) {
            stmt.bindString(26, pic_trigger_listConverter.convertToDatabaseValue(pic_trigger_list));
        }
 
        List<PicBean> pic_execute_list = entity.getPic_execute_list();
        if (pic_execute_list != null) {
            stmt.bindString(27, pic_execute_listConverter.convertToDatabaseValue(pic_execute_list));
        }
    }

    /**
     * Same binding, in the same order and with the same null handling, as the DatabaseStatement
     * overload but on Android's SQLiteStatement; the two methods must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SceneInfoEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getScene_id());
        stmt.bindLong(3, entity.getFamily_id());
 
        String scene_name = entity.getScene_name();
        if (scene_name != null) {
            stmt.bindString(4, scene_name);
        }
        stmt.bindLong(5, entity.getControl_state());
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
 
        String detail_pic = entity.getDetail_pic();
        if (detail_pic != null) {
            stmt.bindString(7, detail_pic);
        }
        stmt.bindLong(8, entity.getRoom_id());
        stmt.bindLong(9, entity.getBoard_key());
        stmt.bindLong(10, entity.getItemType());
        stmt.bindLong(11, entity.getIsEmpty() ? 1L: 0L);
        stmt.bindLong(12, entity.getSortType());
        stmt.bindLong(13, entity.getIsSelect() ? 1L: 0L);
 
        String room_name = entity.getRoom_name();
        if (room_name != null) {
            stmt.bindString(14, room_name);
        }
        stmt.bindLong(15, entity.getType());
        stmt.bindLong(16, entity.getStatus());
        stmt.bindLong(17, entity.getOrder());
        stmt.bindLong(18, entity.getSort());
 
        String scene_icon = entity.getScene_icon();
        if (scene_icon != null) {
            stmt.bindString(19, scene_icon);
        }
 
        String scene_bg_icon = entity.getScene_bg_icon();
        if (scene_bg_icon != null) {
            stmt.bindString(20, scene_bg_icon);
        }
        stmt.bindLong(21, entity.getIs_new());
        stmt.bindLong(22, entity.getIs_display());
        stmt.bindLong(23, entity.getIs_enable());
        stmt.bindLong(24, entity.getScene_type());
        stmt.bindLong(25, entity.getScene_icon_id());
 
        List<PicBean> pic_trigger_list = entity.getPic_trigger_list();
        if (pic_trigger_list != null) {
            stmt.bindString(26, pic_trigger_listConverter.convertToDatabaseValue(pic_trigger_list));
        }
 
        List<PicBean> pic_execute_list = entity.getPic_execute_list();
        if (pic_execute_list != null) {
            stmt.bindString(27, pic_execute_listConverter.convertToDatabaseValue(pic_execute_list));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset; a NULL there yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SceneInfoEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor position of the id column, so with offset 5 scene_name is read from
        // column 8 and pic_execute_list from column 31. Arguments are passed by position and must
        // follow the constructor's parameter order. Only nullable columns are checked with isNull;
        // NOT NULL columns are read directly.
        SceneInfoEntity entity = new SceneInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // scene_id
            cursor.getLong(offset + 2), // family_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // scene_name
            cursor.getInt(offset + 4), // control_state
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // detail_pic
            cursor.getLong(offset + 7), // room_id
            cursor.getInt(offset + 8), // board_key
            cursor.getInt(offset + 9), // itemType
            cursor.getShort(offset + 10) != 0, // isEmpty
            cursor.getInt(offset + 11), // sortType
            cursor.getShort(offset + 12) != 0, // isSelect
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // room_name
            cursor.getInt(offset + 14), // type
            cursor.getInt(offset + 15), // status
            cursor.getInt(offset + 16), // order
            cursor.getInt(offset + 17), // sort
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scene_icon
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // scene_bg_icon
            cursor.getInt(offset + 20), // is_new
            cursor.getInt(offset + 21), // is_display
            cursor.getInt(offset + 22), // is_enable
            cursor.getInt(offset + 23), // scene_type
            cursor.getInt(offset + 24), // scene_icon_id
            cursor.isNull(offset + 25) ? null : pic_trigger_listConverter.convertToEntityProperty(cursor.getString(offset + 25)), // pic_trigger_list
            cursor.isNull(offset + 26) ? null : pic_execute_listConverter.convertToEntityProperty(cursor.getString(offset + 26)) // pic_execute_list
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SceneInfoEntity entity, int offset) {
        // Refills an existing entity in place using the same column mapping as the
        // constructor-based readEntity; a change to one must be mirrored in the other.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScene_id(cursor.getInt(offset + 1));
        entity.setFamily_id(cursor.getLong(offset + 2));
        entity.setScene_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setControl_state(cursor.getInt(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDetail_pic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRoom_id(cursor.getLong(offset + 7));
        entity.setBoard_key(cursor.getInt(offset + 8));
        entity.setItemType(cursor.getInt(offset + 9));
        entity.setIsEmpty(cursor.getShort(offset + 10) != 0);
        entity.setSortType(cursor.getInt(offset + 11));
        entity.setIsSelect(cursor.getShort(offset + 12) != 0);
        entity.setRoom_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setType(cursor.getInt(offset + 14));
        entity.setStatus(cursor.getInt(offset + 15));
        entity.setOrder(cursor.getInt(offset + 16));
        entity.setSort(cursor.getInt(offset + 17));
        entity.setScene_icon(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setScene_bg_icon(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setIs_new(cursor.getInt(offset + 20));
        entity.setIs_display(cursor.getInt(offset + 21));
        entity.setIs_enable(cursor.getInt(offset + 22));
        entity.setScene_type(cursor.getInt(offset + 23));
        entity.setScene_icon_id(cursor.getInt(offset + 24));
        // A NULL column gives a null list; otherwise the stored text is turned back into a
        // List<PicBean> by the converter.
        entity.setPic_trigger_list(cursor.isNull(offset + 25) ? null : pic_trigger_listConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setPic_execute_list(cursor.isNull(offset + 26) ? null : pic_execute_listConverter.convertToEntityProperty(cursor.getString(offset + 26)));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SceneInfoEntity entity, long rowId) {
        // In SQLite an INTEGER PRIMARY KEY column is the rowid, so the rowId returned by the
        // insert is the new "_id"; storing it in the entity lets later updates and deletes find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SceneInfoEntity entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(SceneInfoEntity entity) {
        // Unlike getKey, this reads the id directly, so it needs a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that update operations are allowed for this entity.
        return true;
    }
    
}
