/*
 * Plain mutable holder for one device record: id, category type, device and room names, uuid and
 * room id. Each field has a getter and a setter, with no validation or derived values.
 */
package cn.alrebex.it.hdhome.entity.device;

public class ThirdDevice {
    /**
     * Fields start at 0 or null and stay that way until set. The two ids are long, while the
     * category type is int.
     */
    private long device_id;
    private int device_category_type;
    private String device_name;
    private String room_name;
    private String device_uuid;
    private long room_id;

    public long getDevice_id() {
        return device_id;
    }

    public void setDevice_id(long device_id) {
        this.device_id = device_id;
    }

    public int getDevice_category_type() {
        return device_category_type;
    }

    public void setDevice_category_type(int device_category_type) {
        this.device_category_type = device_category_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }
}
