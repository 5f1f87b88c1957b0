/*
 * Holds a family id, user id and unbind time as longs, each 0 until set, with no validation or
 * normalization.
 */
package cn.alrebex.it.hdhome.entity.device.router;

public class SyncUnbindBean {
    private long family_id;
    private long user_id;
    private long unbind_time;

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

    public long getUnbind_time() {
        return unbind_time;
    }

    public void setUnbind_time(long unbind_time) {
        this.unbind_time = unbind_time;
    }
}
