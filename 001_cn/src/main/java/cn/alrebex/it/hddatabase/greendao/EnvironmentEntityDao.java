/*
 * Stores EnvironmentEntity objects as rows of the ENVIRONMENT_ENTITY SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues writes an
 * entity's fields into a prepared insert or update statement, and the two readEntity methods
 * rebuild entities from a cursor row. The two list fields pass through the entity's nested Gson
 * converters and are stored as JSON TEXT. The column order in Properties, in CREATE TABLE, in the
 * bind positions (ordinal + 1) and in the cursor offsets (offset + ordinal) must stay aligned, or
 * values land in the wrong columns.
 */
package cn.alrebex.it.hddatabase.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentDeviceBean;
import cn.alrebex.it.hddatabase.greendao.bean.EnvironmentTypeBean;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ENVIRONMENT_ENTITY".
 */
public class EnvironmentEntityDao extends AbstractDao<EnvironmentEntity, Long> {

    public static final String TABLENAME = "ENVIRONMENT_ENTITY";

    /**
     * Properties of entity EnvironmentEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, and the true flag marks the primary key. Id
         * maps to the SQLite "_id" column, unlike the other properties, whose column names are
         * their field names in upper case.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Family_id = new Property(1, long.class, "family_id", false, "FAMILY_ID");
        public final static Property Room_id = new Property(2, long.class, "room_id", false, "ROOM_ID");
        public final static Property Main_page_order = new Property(3, int.class, "main_page_order", false, "MAIN_PAGE_ORDER");
        public final static Property Env_page_order = new Property(4, int.class, "env_page_order", false, "ENV_PAGE_ORDER");
        public final static Property Keep_optimize = new Property(5, int.class, "keep_optimize", false, "KEEP_OPTIMIZE");
        /**
         * Declared as String, not List, because the column holds the converter's JSON text, so
         * query conditions on it compare text.
         */
        public final static Property Env_list = new Property(6, String.class, "env_list", false, "ENV_LIST");
        public final static Property Score = new Property(7, int.class, "score", false, "SCORE");
        public final static Property Score_color = new Property(8, String.class, "score_color", false, "SCORE_COLOR");
        public final static Property Optimize_devices = new Property(9, String.class, "optimize_devices", false, "OPTIMIZE_DEVICES");
        public final static Property Img_path = new Property(10, String.class, "img_path", false, "IMG_PATH");
        public final static Property Bg_color = new Property(11, String.class, "bg_color", false, "BG_COLOR");
        public final static Property Exec_type = new Property(12, int.class, "exec_type", false, "EXEC_TYPE");
    }

    /**
     * Both converters keep no state of their own, so one instance per DAO is reused for every row
     * it reads or binds.
     */
    private final EnvironmentEntity.EnvironmentConverter env_listConverter = new EnvironmentEntity.EnvironmentConverter();
    private final EnvironmentEntity.EnvironmentDeviceConverter optimize_devicesConverter = new EnvironmentEntity.EnvironmentDeviceConverter();

    public EnvironmentEntityDao(DaoConfig config) {
        super(config);
    }

    public EnvironmentEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is applied to both the table and the index statement, so calling this
        // with true on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ENVIRONMENT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FAMILY_ID\" INTEGER NOT NULL ," + // 1: family_id
                "\"ROOM_ID\" INTEGER NOT NULL ," + // 2: room_id
                "\"MAIN_PAGE_ORDER\" INTEGER NOT NULL ," + // 3: main_page_order
                "\"ENV_PAGE_ORDER\" INTEGER NOT NULL ," + // 4: env_page_order
                "\"KEEP_OPTIMIZE\" INTEGER NOT NULL ," + // 5: keep_optimize
                "\"ENV_LIST\" TEXT," + // 6: env_list
                "\"SCORE\" INTEGER NOT NULL ," + // 7: score
                "\"SCORE_COLOR\" TEXT," + // 8: score_color
                "\"OPTIMIZE_DEVICES\" TEXT," + // 9: optimize_devices
                "\"IMG_PATH\" TEXT," + // 10: img_path
                "\"BG_COLOR\" TEXT," + // 11: bg_color
                "\"EXEC_TYPE\" INTEGER NOT NULL );"); // 12: exec_type
        // Unique over (FAMILY_ID, ROOM_ID), so each family has at most one row per room, and one
        // row for room 0, which the entity documents as the whole home. A plain insert of an
        // existing pair fails with a constraint error.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_ENVIRONMENT_ENTITY_FAMILY_ID_ROOM_ID_DESC ON \"ENVIRONMENT_ENTITY\""
                + " (\"FAMILY_ID\" ASC,\"ROOM_ID\" DESC);");
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ENVIRONMENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EnvironmentEntity entity) {
        // Statements are reused, and null fields below are skipped rather than bound. Without
        // clearing, a slot skipped for this entity would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound inserts NULL into the INTEGER PRIMARY KEY, so SQLite assigns
        // the rowid. updateKeyAfterInsert then copies that rowid back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFamily_id());
        stmt.bindLong(3, entity.getRoom_id());
        stmt.bindLong(4, entity.getMain_page_order());
        stmt.bindLong(5, entity.getEnv_page_order());
        stmt.bindLong(6, entity.getKeep_optimize());

        List<EnvironmentTypeBean> env_list = entity.getEnv_list();
        // A null list is stored as SQL NULL and read back as null. An empty list is converted to
        // "" and read back as a new empty ArrayList. So null and empty survive a round trip as
        // distinct values.
        if (env_list != null) {
            stmt.bindString(7, env_listConverter.convertToDatabaseValue(env_list));
        }
        stmt.bindLong(8, entity.getScore());

        String score_color = entity.getScore_color();
        if (score_color != null) {
            stmt.bindString(9, score_color);
        }

        List<EnvironmentDeviceBean> optimize_devices = entity.getOptimize_devices();
        if (optimize_devices != null) {
            stmt.bindString(10, optimize_devicesConverter.convertToDatabaseValue(optimize_devices));
        }

        String img_path = entity.getImg_path();
        if (img_path != null) {
            stmt.bindString(11, img_path);
        }

        String bg_color = entity.getBg_color();
        if (bg_color != null) {
            stmt.bindString(12, bg_color);
        }
        // exec_type has ordinal 12, so it binds at position 13, the last column.
        stmt.bindLong(13, entity.getExec_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, EnvironmentEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFamily_id());
        stmt.bindLong(3, entity.getRoom_id());
        stmt.bindLong(4, entity.getMain_page_order());
        stmt.bindLong(5, entity.getEnv_page_order());
        stmt.bindLong(6, entity.getKeep_optimize());

        List<EnvironmentTypeBean> env_list = entity.getEnv_list();
        if (env_list != null) {
            stmt.bindString(7, env_listConverter.convertToDatabaseValue(env_list));
        }
        stmt.bindLong(8, entity.getScore());

        String score_color = entity.getScore_color();
        if (score_color != null) {
            stmt.bindString(9, score_color);
        }

        List<EnvironmentDeviceBean> optimize_devices = entity.getOptimize_devices();
        if (optimize_devices != null) {
            stmt.bindString(10, optimize_devicesConverter.convertToDatabaseValue(optimize_devices));
        }

        String img_path = entity.getImg_path();
        if (img_path != null) {
            stmt.bindString(11, img_path);
        }

        String bg_color = entity.getBg_color();
        if (bg_color != null) {
            stmt.bindString(12, bg_color);
        }
        stmt.bindLong(13, entity.getExec_type());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column of the entity's block, so it is read at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public EnvironmentEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's block starts, so column k is read at
        // offset + k. For example, with offset 3, family_id comes from cursor column 4 and
        // exec_type from column 15. The NOT NULL columns are read without null checks.
        EnvironmentEntity entity = new EnvironmentEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // family_id
                cursor.getLong(offset + 2), // room_id
                cursor.getInt(offset + 3), // main_page_order
                cursor.getInt(offset + 4), // env_page_order
                cursor.getInt(offset + 5), // keep_optimize
                cursor.isNull(offset + 6) ? null : env_listConverter.convertToEntityProperty(cursor.getString(offset + 6)), // env_list
                cursor.getInt(offset + 7), // score
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // score_color
                cursor.isNull(offset + 9) ? null : optimize_devicesConverter.convertToEntityProperty(cursor.getString(offset + 9)), // optimize_devices
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // img_path
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bg_color
                cursor.getInt(offset + 12) // exec_type
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, EnvironmentEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets and null
        // handling as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFamily_id(cursor.getLong(offset + 1));
        entity.setRoom_id(cursor.getLong(offset + 2));
        entity.setMain_page_order(cursor.getInt(offset + 3));
        entity.setEnv_page_order(cursor.getInt(offset + 4));
        entity.setKeep_optimize(cursor.getInt(offset + 5));
        // The isNull check keeps a NULL column as a null list. Stored text that is not valid JSON
        // for the list type makes Gson throw while the row is read.
        entity.setEnv_list(cursor.isNull(offset + 6) ? null : env_listConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setScore(cursor.getInt(offset + 7));
        entity.setScore_color(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOptimize_devices(cursor.isNull(offset + 9) ? null : optimize_devicesConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setImg_path(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBg_color(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExec_type(cursor.getInt(offset + 12));
    }

    @Override
    protected final Long updateKeyAfterInsert(EnvironmentEntity entity, long rowId) {
        // rowId is the rowid that SQLite assigned on insert, which equals _id because _id is the
        // INTEGER PRIMARY KEY.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EnvironmentEntity entity) {
        // Tolerates a null entity by returning null, while hasKey below calls getId directly and
        // so needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EnvironmentEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations for this entity type, matched
        // by the row's _id.
        return true;
    }

}
