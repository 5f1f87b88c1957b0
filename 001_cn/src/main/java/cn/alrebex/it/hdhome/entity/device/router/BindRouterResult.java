/*
 * Holds a default name, default room name and room id, a bind time and a device category id,
 * exposed through plain getters and setters with no checks.
 */
package cn.alrebex.it.hdhome.entity.device.router;

public class BindRouterResult {

    /**
     * The strings stay null when unset, since no accessor supplies a default.
     */
    private String default_name;
    private String default_room;
    private long default_room_id;
    private long bind_time;
    private int device_category_id;

    public String getDefault_name() {
        return default_name;
    }

    public void setDefault_name(String default_name) {
        this.default_name = default_name;
    }

    public String getDefault_room() {
        return default_room;
    }

    public void setDefault_room(String default_room) {
        this.default_room = default_room;
    }

    public long getDefault_room_id() {
        return default_room_id;
    }

    public void setDefault_room_id(long default_room_id) {
        this.default_room_id = default_room_id;
    }

    public long getBind_time() {
        return bind_time;
    }

    public void setBind_time(long bind_time) {
        this.bind_time = bind_time;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }
}
