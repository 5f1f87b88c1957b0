/*
 * Maps FamilyEntity objects to rows of the FAMILY_ENTITY SQLite table for greenDAO's AbstractDao,
 * which calls the methods here. createTable and dropTable manage the schema, bindValues copies an
 * entity into a prepared statement, and readKey and readEntity rebuild keys and entities from a
 * cursor. Each Properties entry's ordinal is the column position that all of these rely on, so
 * binding uses ordinal plus one and reading uses offset plus ordinal. The router list is stored as
 * one text column through a converter, and attached entities receive the DAO session. A lazily
 * built, cached join query finds the families linked to a given user.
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
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "FAMILY_ENTITY".
 */
public class FamilyEntityDao extends AbstractDao<FamilyEntity, Long> {

    /**
     * The same name is written out in the SQL of createTable and dropTable, so renaming the table
     * means changing all three.
     */
    public static final String TABLENAME = "FAMILY_ENTITY";

    /**
     * Properties of entity FamilyEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the "_id" column as a primitive long, so a
         * family id is never null; ordinals 0 to 16 fix the column order that createTable,
         * bindValues and readEntity all depend on.
         */
        public final static Property Family_id = new Property(0, long.class, "family_id", true, "_id");
        public final static Property Family_name = new Property(1, String.class, "family_name", false, "FAMILY_NAME");
        public final static Property Family_avatar = new Property(2, String.class, "family_avatar", false, "FAMILY_AVATAR");
        public final static Property Family_background = new Property(3, String.class, "family_background", false, "FAMILY_BACKGROUND");
        public final static Property Owner_id = new Property(4, long.class, "owner_id", false, "OWNER_ID");
        public final static Property Owner_name = new Property(5, String.class, "owner_name", false, "OWNER_NAME");
        public final static Property Owner_phone = new Property(6, String.class, "owner_phone", false, "OWNER_PHONE");
        public final static Property Router_id = new Property(7, long.class, "router_id", false, "ROUTER_ID");
        public final static Property Created_at = new Property(8, long.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(9, long.class, "updated_at", false, "UPDATED_AT");
        /**
         * Declared as String because that is the stored column type; the entity holds a List<Long>
         * that router_listConverter turns into and out of this text.
         */
        public final static Property Router_list = new Property(10, String.class, "router_list", false, "ROUTER_LIST");
        public final static Property Has_new_router = new Property(11, int.class, "has_new_router", false, "HAS_NEW_ROUTER");
        public final static Property Province_name = new Property(12, String.class, "province_name", false, "PROVINCE_NAME");
        public final static Property City_name = new Property(13, String.class, "city_name", false, "CITY_NAME");
        public final static Property County_name = new Property(14, String.class, "county_name", false, "COUNTY_NAME");
        public final static Property Room_num = new Property(15, int.class, "room_num", false, "ROOM_NUM");
        public final static Property Member_num = new Property(16, int.class, "member_num", false, "MEMBER_NUM");
    }

    /**
     * Converts between the entity's List<Long> and the single text value in ROUTER_LIST; both
     * bindValues overloads and both readEntity methods use it, and only for non-null values.
     */
    private final FamilyEntity.LongConverter router_listConverter = new FamilyEntity.LongConverter();
    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands that null
     * to each entity.
     */
    private DaoSession daoSession;

    /**
     * Compiled query cached for _queryUserEntity_Families; it is built on the first call and
     * reused, with creation guarded by synchronizing on this DAO.
     */
    private Query<FamilyEntity> userEntity_FamiliesQuery;

    public FamilyEntityDao(DaoConfig config) {
        super(config);
    }
    
    public FamilyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Either empty or "IF NOT EXISTS ", so the statement either fails or is skipped when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL columns, while String and list fields get nullable TEXT;
        // _id is INTEGER PRIMARY KEY, so in SQLite it aliases the rowid and the caller's family id
        // becomes the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: family_id
                "\"FAMILY_NAME\" TEXT," + // 1: family_name
                "\"FAMILY_AVATAR\" TEXT," + // 2: family_avatar
                "\"FAMILY_BACKGROUND\" TEXT," + // 3: family_background
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 4: owner_id
                "\"OWNER_NAME\" TEXT," + // 5: owner_name
                "\"OWNER_PHONE\" TEXT," + // 6: owner_phone
                "\"ROUTER_ID\" INTEGER NOT NULL ," + // 7: router_id
                "\"CREATED_AT\" INTEGER NOT NULL ," + // 8: created_at
                "\"UPDATED_AT\" INTEGER NOT NULL ," + // 9: updated_at
                "\"ROUTER_LIST\" TEXT," + // 10: router_list
                "\"HAS_NEW_ROUTER\" INTEGER NOT NULL ," + // 11: has_new_router
                "\"PROVINCE_NAME\" TEXT," + // 12: province_name
                "\"CITY_NAME\" TEXT," + // 13: city_name
                "\"COUNTY_NAME\" TEXT," + // 14: county_name
                "\"ROOM_NUM\" INTEGER NOT NULL ," + // 15: room_num
                "\"MEMBER_NUM\" INTEGER NOT NULL );"); // 16: member_num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyEntity entity) {
        // Clearing first matters because null strings are skipped below; without it, a reused
        // statement would keep the previous entity's value in that slot instead of SQL NULL.
        stmt.clearBindings();
        // Each parameter index is the ordinal plus one; the family id is always bound, so an
        // insert stores the caller's id rather than letting SQLite choose one.
        stmt.bindLong(1, entity.getFamily_id());
 
        String family_name = entity.getFamily_name();
        if (family_name != null) {
            stmt.bindString(2, family_name);
        }
 
        String family_avatar = entity.getFamily_avatar();
        if (family_avatar != null) {
            stmt.bindString(3, family_avatar);
        }
 
        String family_background = entity.getFamily_background();
        if (family_background != null) {
            stmt.bindString(4, family_background);
        }
        stmt.bindLong(5, entity.getOwner_id());
 
        String owner_name = entity.getOwner_name();
        if (owner_name != null) {
            stmt.bindString(6, owner_name);
        }
 
        String owner_phone = entity.getOwner_phone();
        if (owner_phone != null) {
            stmt.bindString(7, owner_phone);
        }
        stmt.bindLong(8, entity.getRouter_id());
        stmt.bindLong(9, entity.getCreated_at());
        stmt.bindLong(10, entity.getUpdated_at());
 
        // A null list leaves parameter 11 as SQL NULL, while a non-null list, even an empty one,
        // is stored as whatever text the converter returns.
        List<Long> router_list = entity.getRouter_list();
        if (router_list != null) {
            stmt.bindString(11, router_listConverter.convertToDatabaseValue(router_list));
        }
        stmt.bindLong(12, entity.getHas_new_router());
 
        String province_name = entity.getProvince_name();
        if (province_name != null) {
            stmt.bindString(13, province_name);
        }
 
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(14, city_name);
        }
 
        String county_name = entity.getCounty_name();
        if (county_name != null) {
            stmt.bindString(15, county_name);
        }
        stmt.bindLong(16, entity.getRoom_num());
        stmt.bindLong(17, entity.getMember_num());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyEntity entity) {
        // Does the same binding as the DatabaseStatement overload for the raw Android statement
        // type; both must stay in step with each other and with the column order.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getFamily_id());
 
        String family_name = entity.getFamily_name();
        if (family_name != null) {
            stmt.bindString(2, family_name);
        }
 
        String family_avatar = entity.getFamily_avatar();
        if (family_avatar != null) {
            stmt.bindString(3, family_avatar);
        }
 
        String family_background = entity.getFamily_background();
        if (family_background != null) {
            stmt.bindString(4, family_background);
        }
        stmt.bindLong(5, entity.getOwner_id());
 
        String owner_name = entity.getOwner_name();
        if (owner_name != null) {
            stmt.bindString(6, owner_name);
        }
 
        String owner_phone = entity.getOwner_phone();
        if (owner_phone != null) {
            stmt.bindString(7, owner_phone);
        }
        stmt.bindLong(8, entity.getRouter_id());
        stmt.bindLong(9, entity.getCreated_at());
        stmt.bindLong(10, entity.getUpdated_at());
 
        List<Long> router_list = entity.getRouter_list();
        if (router_list != null) {
            stmt.bindString(11, router_listConverter.convertToDatabaseValue(router_list));
        }
        stmt.bindLong(12, entity.getHas_new_router());
 
        String province_name = entity.getProvince_name();
        if (province_name != null) {
            stmt.bindString(13, province_name);
        }
 
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(14, city_name);
        }
 
        String county_name = entity.getCounty_name();
        if (county_name != null) {
            stmt.bindString(15, county_name);
        }
        stmt.bindLong(16, entity.getRoom_num());
        stmt.bindLong(17, entity.getMember_num());
    }

    @Override
    protected final void attachEntity(FamilyEntity entity) {
        // After the superclass handling, the entity is given the session kept in daoSession, which
        // is null if this DAO was built with the one-argument constructor.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 after offset; offset is non-zero when this entity's columns follow
        // another table's columns in a joined result.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FamilyEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties order; nullable text columns are checked with isNull so
        // that SQL NULL becomes Java null, while NOT NULL numeric columns are read directly.
        FamilyEntity entity = new FamilyEntity( //
            cursor.getLong(offset + 0), // family_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // family_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // family_avatar
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // family_background
            cursor.getLong(offset + 4), // owner_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // owner_name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // owner_phone
            cursor.getLong(offset + 7), // router_id
            cursor.getLong(offset + 8), // created_at
            cursor.getLong(offset + 9), // updated_at
            cursor.isNull(offset + 10) ? null : router_listConverter.convertToEntityProperty(cursor.getString(offset + 10)), // router_list
            cursor.getInt(offset + 11), // has_new_router
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // province_name
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // city_name
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // county_name
            cursor.getInt(offset + 15), // room_num
            cursor.getInt(offset + 16) // member_num
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FamilyEntity entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the
        // constructor-based readEntity, including the converter for the router list.
        entity.setFamily_id(cursor.getLong(offset + 0));
        entity.setFamily_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFamily_avatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFamily_background(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOwner_id(cursor.getLong(offset + 4));
        entity.setOwner_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOwner_phone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRouter_id(cursor.getLong(offset + 7));
        entity.setCreated_at(cursor.getLong(offset + 8));
        entity.setUpdated_at(cursor.getLong(offset + 9));
        entity.setRouter_list(cursor.isNull(offset + 10) ? null : router_listConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setHas_new_router(cursor.getInt(offset + 11));
        entity.setProvince_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCity_name(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCounty_name(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRoom_num(cursor.getInt(offset + 15));
        entity.setMember_num(cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FamilyEntity entity, long rowId) {
        // Because _id aliases the rowid, the rowId from the insert equals the bound family id; for
        // example, inserting family 42 yields rowId 42, which is written back and returned as the
        // key.
        entity.setFamily_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FamilyEntity entity) {
        if(entity != null) {
            // Boxes the primitive id, so for a non-null entity the key is never null.
            return entity.getFamily_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(FamilyEntity entity) {
        // A primitive long key has no "not yet stored" state, so the question is refused with an
        // exception instead of answered.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells greenDAO that update statements may be run on this table.
        return true;
    }
    
    /** Internal query to resolve the "Families" to-many relationship of UserEntity. */
    public List<FamilyEntity> _queryUserEntity_Families(long userId) {
        // Building under the lock lets only one thread compile and store the shared query; the
        // lock is not held while the query runs.
        synchronized (this) {
            if (userEntity_FamiliesQuery == null) {
                QueryBuilder<FamilyEntity> queryBuilder = queryBuilder();
                // The join links UserJoinFamilyEntity.FamilyId to this table's primary key, and
                // the where clause filters join rows by user id; the userId from the first call is
                // only the starting value of parameter 0.
                queryBuilder.join(UserJoinFamilyEntity.class, UserJoinFamilyEntityDao.Properties.FamilyId)
                    .where(UserJoinFamilyEntityDao.Properties.UserId.eq(userId));
                userEntity_FamiliesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread copy, so setting the parameter here does not
        // disturb another thread running the same cached query.
        Query<FamilyEntity> query = userEntity_FamiliesQuery.forCurrentThread();
        // Parameter 0 is overwritten on every call; for example, a later call with user 7 returns
        // the families whose _id appears in join rows with USER_ID 7, whichever user first built
        // the query.
        query.setParameter(0, userId);
        return query.list();
    }

}
