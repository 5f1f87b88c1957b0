/*
 * Holds the single family id value, read and written through its getter and setter.
 */
package cn.alrebex.it.hdhome.protocol.family.response;

public class CreateFamilyResponse {
    private long family_id;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }
}
