package cn.alrebex.it.hddevicesdk.bean;

/**
 * A device of a vendor's account, as dm_get_trd_device_list lists it.
 */
public class ThdDevice {
    private String device_uuid;
    private String device_name;
    private int device_category_id;

    public String getDevice_uuid() {
        return device_uuid;
    }

    public String getDevice_name() {
        return device_name;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }
}
