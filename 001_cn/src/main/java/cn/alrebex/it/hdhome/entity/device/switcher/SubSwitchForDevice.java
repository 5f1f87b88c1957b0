/*
 * Plain getter and setter holder for a sub-switch tied to one device: id, name, icon, room id,
 * order, category, visibility and a single device UUID. Unlike SubSwitch, it stores icon_id as a
 * String, keeps one UUID instead of a content object, and is not Parcelable.
 */
package cn.alrebex.it.hdhome.entity.device.switcher;

public class SubSwitchForDevice {
    private long subswc_id;
    private String name;
    private String icon_id;
    private long room_id;
    /**
     * A boxed Integer, so the order may be null. setOrder accepts null, and a caller that unboxes
     * the value must check for null first.
     */
    private Integer order;
    private int device_category_id;
    private int app_visible;
    private String device_uuid;

    public long getSubswc_id() {
        return subswc_id;
    }

    public void setSubswc_id(long subswc_id) {
        this.subswc_id = subswc_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(String icon_id) {
        this.icon_id = icon_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public int getApp_visible() {
        return app_visible;
    }

    public void setApp_visible(int app_visible) {
        this.app_visible = app_visible;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }
}
