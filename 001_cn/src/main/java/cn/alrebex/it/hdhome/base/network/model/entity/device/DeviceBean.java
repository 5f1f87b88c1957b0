/*
 * A plain data holder for one device record, made of identifiers, ownership links, naming, raw
 * attribute text and timestamps, with getters, setters and a text form for logs. It contains no
 * logic beyond these accessors.
 */
package cn.alrebex.it.hdhome.base.network.model.entity.device;

public class DeviceBean{

    /**
     * device_id is numeric, while device_uuid is a separate string identifier. Neither is
     * validated here.
     */
    private long device_id;
    private String device_uuid;
    private long family_id;
    private long user_id;
    private long room_id;
    /**
     * The category id is an int, unlike the long ids above.
     */
    private int device_category_id;
    private String device_name;
    private String default_device_name;
    /**
     * attribute and third_attribute are kept as raw strings, and this class never parses them.
     */
    private String attribute;
    private String category_sub;
    /**
     * created_at and create_at are two separate fields with separate accessors. Each starts at 0
     * and stays 0 unless set, and nothing here copies one into the other.
     */
    private long created_at = 0L;
    private long create_at = 0L;
    /**
     * updated_at and update_at are likewise independent. Both default to 0, so 0 means the value
     * was never set.
     */
    private long updated_at = 0L;
    private long update_at = 0L;
    private String third_attribute;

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

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDefault_device_name() {
        return default_device_name;
    }

    public void setDefault_device_name(String default_device_name) {
        this.default_device_name = default_device_name;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getCategory_sub() {
        return category_sub;
    }

    public void setCategory_sub(String category_sub) {
        this.category_sub = category_sub;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public long getUpdate_at() {
        return update_at;
    }

    public void setUpdate_at(long update_at) {
        this.update_at = update_at;
    }

    /**
     * third_attribute has a getter but no setter, so only code that writes the field directly,
     * such as a reflection-based JSON parser, can fill it.
     */
    public String getThird_attribute() {
        return third_attribute;
    }

    @Override
    public String toString() {
        // The log text lists every field except third_attribute.
        return "DeviceBean{" +
                "device_id=" + device_id +
                ", device_uuid='" + device_uuid + '\'' +
                ", family_id=" + family_id +
                ", user_id=" + user_id +
                ", room_id=" + room_id +
                ", device_category_id=" + device_category_id +
                ", device_name='" + device_name + '\'' +
                ", default_device_name='" + default_device_name + '\'' +
                ", attribute='" + attribute + '\'' +
                ", category_sub='" + category_sub + '\'' +
                ", created_at=" + created_at +
                ", create_at=" + create_at +
                ", updated_at=" + updated_at +
                ", update_at=" + update_at +
                '}';
    }
}
