/*
 * Carries what a device deletion needs: the family id, an access-type code and the device's uuid
 * string. Setters store values as given, so unset fields read as 0 or null.
 */
package cn.alrebex.it.hdhome.service.params;

public class BaseDeleteDeviceParams {
    private long family_id;
    private int device_access_type;
    private String device_uuid;

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }
}
