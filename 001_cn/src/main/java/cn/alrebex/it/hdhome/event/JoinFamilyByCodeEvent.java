/*
 * Event holding a user id and a family id. The constructor stores its camelCase parameters into
 * the snake_case fields, and the setters can replace either value later.
 */
package cn.alrebex.it.hdhome.event;

public class JoinFamilyByCodeEvent {
    private long user_id;
    private long family_id;

    public JoinFamilyByCodeEvent(long userId, long familyId) {
        user_id = userId;
        family_id = familyId;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }
}
