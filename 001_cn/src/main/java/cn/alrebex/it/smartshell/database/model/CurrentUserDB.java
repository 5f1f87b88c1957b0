/*
 * Pairs a nullable Long key with a primitive userId; after the no-argument constructor id stays
 * null and userId 0 until the setters fill them.
 */
package cn.alrebex.it.smartshell.database.model;

/**
 * The user whose data this database holds.
 */
public class CurrentUserDB {
    private Long id;
    private long userId;

    public CurrentUserDB(Long id, long userId) {
        this.id = id;
        this.userId = userId;
    }

    public CurrentUserDB() {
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
}
