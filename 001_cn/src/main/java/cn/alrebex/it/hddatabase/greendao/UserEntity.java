/*
 * Holds one USER_ENTITY row, keyed by user_id, plus a lazily loaded list of FamilyEntity.
 * UserEntityDao fills the fields from a cursor and hands in the DaoSession through attachEntity.
 * getFamilies needs that session to reach FamilyEntityDao and run the relation query with this
 * user's id, then keeps the result in families.
 */
package cn.alrebex.it.hddatabase.greendao;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A user who logged in on this phone, keyed by user id; getFamilies() resolves the families
 * linked to it in USER_JOIN_FAMILY_ENTITY.
 */
public class UserEntity {
    /**
     * Primary key mapped to _id; set by the caller, not generated.
     */
    private long user_id;
    private String phone;
    private String name;
    private String nick;
    /**
     * Defaults to 0 when never set, and that 0 is what gets stored.
     */
    private int gender;
    private String avatar;
    private String birthday;
    /**
     * Stored in a NOT NULL integer column; its unit is not fixed by this code.
     */
    private long last_login_time;
    private long last_family_id;
    private String token;

    /** Families joined through UserJoinFamilyEntity, loaded on first access. */
    private List<FamilyEntity> families;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    public UserEntity(long user_id, String phone, String name, String nick, int gender, String avatar, String birthday, long last_login_time, long last_family_id, String token) {
        this.user_id = user_id;
        this.phone = phone;
        this.name = name;
        this.nick = nick;
        this.gender = gender;
        this.avatar = avatar;
        this.birthday = birthday;
        this.last_login_time = last_login_time;
        this.last_family_id = last_family_id;
        this.token = token;
    }

    public UserEntity() {
    }

    public long getUser_id() {
        return this.user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getGender() {
        return this.gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public long getLast_login_time() {
        return this.last_login_time;
    }

    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }

    public long getLast_family_id() {
        return this.last_family_id;
    }

    public void setLast_family_id(long last_family_id) {
        this.last_family_id = last_family_id;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * To-many relationship, resolved on first access (and after the session is cleared), requires
     * the entity to be attached to a DAO session.
     */
    public List<FamilyEntity> getFamilies() {
        // Only a list that is not yet loaded triggers a query; once it is set, later calls return
        // the cached list and do not see rows joined since then.
        if (families == null) {
            final DaoSession daoSession = this.daoSession;
            // Set only through __setDaoSession, so an instance built with new and never loaded or
            // attached by a DAO throws here.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FamilyEntityDao targetDao = daoSession.getFamilyEntityDao();
            // The query runs outside the lock, so two threads may both query; the lock below keeps
            // the first result and drops the second.
            List<FamilyEntity> familiesNew = targetDao._queryUserEntity_Families(user_id);
            synchronized (this) {
                if (families == null) {
                    families = familiesNew;
                }
            }
        }
        return families;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Called by UserEntityDao.attachEntity; a null session passed in there makes getFamilies
        // throw.
        this.daoSession = daoSession;
    }
}
