/*
 * Event that carries the id of the family whose management data changed; the id is set when the
 * event is built and can be reset through the setter.
 */
package cn.alrebex.it.hdhome.event;

/**
 * 家庭信息（成员、房间等）有变化，家庭管理页需要刷新
 */
public class SyncFamilyManageEvent {

    private long familyId;

    public long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(long familyId) {
        this.familyId = familyId;
    }

    public SyncFamilyManageEvent(long familyId) {
        this.familyId = familyId;
    }
}
