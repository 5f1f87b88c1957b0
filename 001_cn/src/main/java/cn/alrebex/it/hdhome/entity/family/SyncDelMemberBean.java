/*
 * Plain data holder for a family id, a user id, an operator id and a string named syn_del_member,
 * each read and written through a getter and setter. There is no logic and only the default
 * constructor, so the ids start at 0 and the string starts as null.
 */
package cn.alrebex.it.hdhome.entity.family;

public class SyncDelMemberBean {
    private long family_id;
    private long user_id;
    private String syn_del_member;
    private long operater_id;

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

    public String getSyn_del_member() {
        return syn_del_member;
    }

    public void setSyn_del_member(String syn_del_member) {
        this.syn_del_member = syn_del_member;
    }

    public long getOperater_id() {
        return operater_id;
    }

    public void setOperater_id(long operater_id) {
        this.operater_id = operater_id;
    }
}
