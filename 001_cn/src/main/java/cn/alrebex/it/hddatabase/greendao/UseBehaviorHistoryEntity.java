/*
 * Holds one row of USE_BEHAVIOR_HISTORY_ENTITY; the user id doubles as the table key, so each user
 * has at most one stored family and room.
 */
package cn.alrebex.it.hddatabase.greendao;

/**
 * The last family and room a user chose, one row per user.
 */
public class UseBehaviorHistoryEntity {
    /**
     * Set by the caller before insert, not generated; as a primitive it has no unset state, and 0
     * is stored as key 0.
     */
    private long userId;
    private long familyId;
    private long roomId;

    public UseBehaviorHistoryEntity(long userId, long familyId, long roomId) {
        this.userId = userId;
        this.familyId = familyId;
        this.roomId = roomId;
    }

    public UseBehaviorHistoryEntity() {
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

    public long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
