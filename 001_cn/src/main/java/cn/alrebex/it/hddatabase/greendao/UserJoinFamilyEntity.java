/*
 * Holds one USER_JOIN_FAMILY_ENTITY row, pairing a user id with a family id under its own
 * generated id.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * Join table between UserEntity and FamilyEntity.
 */
public class UserJoinFamilyEntity {
    /**
     * Null until inserted; UserJoinFamilyEntityDao then copies in the row id that SQLite assigns.
     */
    private Long id;
    /**
     * Plain ids; the table declares no foreign key for them.
     */
    private long userId;
    private long familyId;

    public UserJoinFamilyEntity(Long id, long userId, long familyId) {
        this.id = id;
        this.userId = userId;
        this.familyId = familyId;
    }

    public UserJoinFamilyEntity() {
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
}
