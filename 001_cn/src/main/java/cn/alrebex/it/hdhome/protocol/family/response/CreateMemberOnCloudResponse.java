/*
 * Holds the family and user ids returned after a member is added; both are primitive longs, so a
 * value that was never set reads as 0 rather than null.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

/**
 * 加入家庭的回复
 */
public class CreateMemberOnCloudResponse {

    private long family_id;
    private long user_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
