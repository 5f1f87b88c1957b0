/*
 * Holds the keys for fetching one device's details, naming the device both by numeric device id
 * and by uuid, along with family, router, user and access-type values. It is abstract, so requests
 * are built from subclasses, and setters store values without checks.
 */
package cn.alrebex.it.hdhome.service.params;

public abstract class BaseGetDeviceInfoParams {
    private int device_access_type; //设备接入类型
    private long family_id; ////家庭id
    private long router_id;
    private long device_id;
    private String device_uuid;
    private long user_id;//用户ID

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRouter_id() {
        return router_id;
    }

    public void setRouter_id(long router_id) {
        this.router_id = router_id;
    }

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // Puts every value in single quotes, numbers included, and prints a null uuid as the text
        // null. The prefix reads BaseGetDeviceInfoParams even when called on a subclass.
        return "BaseGetDeviceInfoParams{" +
                "device_access_type='" + device_access_type + '\'' +
                ", family_id='" + family_id + '\'' +
                ", router_id='" + router_id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", device_uuid='" + device_uuid + '\'' +
                ", user_id='" + user_id + '\'' +
                '}';
    }
}
