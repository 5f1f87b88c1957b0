/*
 * Holds one row of SYNC_NEW_MEMBER_ENTITY as read and written by SyncNewMemberEntityDao: a
 * generated row id plus the user, family and phone it pairs.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * A member added to a family whose joining is still to be shown to the user with that phone.
 */
public class SyncNewMemberEntity {
    /**
     * Null until the row is inserted; the DAO then stores here the row id that SQLite assigned.
     */
    private Long id;
    private long userId;
    private long familyId;
    /**
     * May be null, since PHONE is declared without NOT NULL.
     */
    private String phone;

    public SyncNewMemberEntity(Long id, long userId, long familyId, String phone) {
        this.id = id;
        this.userId = userId;
        this.familyId = familyId;
        this.phone = phone;
    }

    public SyncNewMemberEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getFamilyId() {
        return this.familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
