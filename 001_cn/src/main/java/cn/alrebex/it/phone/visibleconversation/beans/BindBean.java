package cn.alrebex.it.phone.visibleconversation.beans;

/**
 * An indoor intercom unit bound by scanning its code: the room it stands for and who bound it.
 */
public class BindBean {
    /** the family the unit is bound to */
    private String familyId;
    /** the room address of the unit */
    private String address;
    /** phone number of the account that bound it */
    private String createPhone;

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

    public String getCreatePhone() {
        return createPhone;
    }

    public void setCreatePhone(String createPhone) {
        this.createPhone = createPhone;
    }
}
