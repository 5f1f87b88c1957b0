package cn.alrebex.it.phone.familymanager.bus;

/**
 * Posted when a family's city was set, so its weather is fetched again.
 */
public class ChangeFamilyCityEvent {

    private long familyId;

    public ChangeFamilyCityEvent(long familyId) {
        this.familyId = familyId;
    }

    public long getFamilyId() {
        return familyId;
    }
}
