package cn.alrebex.it.phone.visibleconversation.beans;

/**
 * The intercom room bound to the current family, as the intercom server answers the family query.
 */
public class FamilyBindBean {
    private String familyId;
    /** the room address */
    private String address;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
