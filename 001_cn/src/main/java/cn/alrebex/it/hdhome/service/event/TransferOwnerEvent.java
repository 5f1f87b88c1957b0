/*
 * Carries one family id in a public mutable field.
 */
package cn.alrebex.it.hdhome.service.event;

public class TransferOwnerEvent {

    /** 家庭id */
    public long mFamilyId;

    public TransferOwnerEvent(long familyId) {
        this.mFamilyId = familyId;
    }

}
