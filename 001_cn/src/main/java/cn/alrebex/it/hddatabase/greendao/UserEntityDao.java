/*
 * Maps UserEntity to the USER_ENTITY table through greenDAO's AbstractDao, with user_id used
 * directly as the _id primary key. bindValues writes an entity's ten fields as parameters 1 to 10,
 * skipping null strings so they stay NULL. readEntity rebuilds an entity from columns offset to
 * offset+9 in the same order. attachEntity gives each loaded or inserted entity this DAO's
 * DaoSession so UserEntity.getFamilies can resolve its relation later. hasKey throws, so callers
 * choose insert, insertOrReplace or update explicitly.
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
 * DAO for table "USER_ENTITY".
*/
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bind parameter n+1 and cursor column offset+n; for example, Token, ordinal
         * 9, is parameter 10 and column offset+9.
         */
        public final static Property User_id = new Property(0, long.class, "user_id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Nick = new Property(3, String.class, "nick", false, "NICK");
        public final static Property Gender = new Property(4, int.class, "gender", false, "GENDER");
        public final static Property Avatar = new Property(5, String.class, "avatar", false, "AVATAR");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Last_login_time = new Property(7, long.class, "last_login_time", false, "LAST_LOGIN_TIME");
        public final static Property Last_family_id = new Property(8, long.class, "last_family_id", false, "LAST_FAMILY_ID");
        public final static Property Token = new Property(9, String.class, "token", false, "TOKEN");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attached entities get a null session.
     */
    private DaoSession daoSession;


    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the TEXT columns accept NULL; GENDER, LAST_LOGIN_TIME and LAST_FAMILY_ID are NOT
        // NULL and match primitive fields, so they are always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"PHONE\" TEXT," + // 1: phone
                "\"NAME\" TEXT," + // 2: name
                "\"NICK\" TEXT," + // 3: nick
                "\"GENDER\" INTEGER NOT NULL ," + // 4: gender
                "\"AVATAR\" TEXT," + // 5: avatar
                "\"BIRTHDAY\" TEXT," + // 6: birthday
                "\"LAST_LOGIN_TIME\" INTEGER NOT NULL ," + // 7: last_login_time
                "\"LAST_FAMILY_ID\" INTEGER NOT NULL ," + // 8: last_family_id
                "\"TOKEN\" TEXT);"); // 9: token
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Clearing first matters because the string columns below are bound only when non-null;
        // without it, a skipped column would keep the previous entity's value.
        stmt.clearBindings();
        // user_id is bound as _id, so the caller's id becomes the row id.
        stmt.bindLong(1, entity.getUser_id());
 
        // Example: a user with a null phone and a set name leaves parameter 2 as NULL and binds
        // the name to parameter 3.
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(4, nick);
        }
        // Gender is always bound, since it is a primitive int.
        stmt.bindLong(5, entity.getGender());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
        // Both are primitives and always bound, with 0 when never set.
        stmt.bindLong(8, entity.getLast_login_time());
        stmt.bindLong(9, entity.getLast_family_id());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(10, token);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Mirror of the DatabaseStatement overload; any column change must be made in both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUser_id());
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(4, nick);
        }
        stmt.bindLong(5, entity.getGender());
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(6, avatar);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
        stmt.bindLong(8, entity.getLast_login_time());
        stmt.bindLong(9, entity.getLast_family_id());
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(10, token);
        }
    }

    @Override
    protected final void attachEntity(UserEntity entity) {
        // Gives every entity passed through here the DAO's session, which getFamilies depends on.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so the value is read directly.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull and kept null; the NOT NULL numeric columns are
        // read directly into primitives.
        UserEntity entity = new UserEntity( //
            cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nick
            cursor.getInt(offset + 4), // gender
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // avatar
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.getLong(offset + 7), // last_login_time
            cursor.getLong(offset + 8), // last_family_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // token
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Refills an existing instance in the same column order as the constructor-based
        // readEntity above; it leaves families and the session untouched.
        entity.setUser_id(cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNick(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGender(cursor.getInt(offset + 4));
        entity.setAvatar(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLast_login_time(cursor.getLong(offset + 7));
        entity.setLast_family_id(cursor.getLong(offset + 8));
        entity.setToken(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // The row id equals the user_id bound as _id, so this rewrites the same value.
        entity.setUser_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserEntity entity) {
        if(entity != null) {
            // Autoboxes the primitive id; only a null entity yields a null key.
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(UserEntity entity) {
        // A primitive user_id gives no way to tell a stored entity from a new one, so save() on
        // this DAO throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
