/*
 * Plain holder for one common-device record: a long id, name, category id, sort order, device uuid
 * and an app-visibility flag. It has accessors and a toString that lists all six values.
 */
package cn.alrebex.it.hdhome.entity.device.common;

/**
 * 常用设备实体
 * <p>
 */
public class CommonDeviceEntity {


    /**
     * A long, unlike the int category id and order, so values beyond the int range are kept
     * intact.
     */
    private long common_id;
    private String name;
    //设备类别
    private int device_category_id;
    private int order;
    //设备唯一uuid
    private String device_uuid;
    /**
     * Stored as an int flag; no setter restricts it to particular values.
     */
    private int app_visible;



    public long getCommon_id() {
        return common_id;
    }

    public void setCommon_id(long common_id) {
        this.common_id = common_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDevice_category_id() {
        return device_category_id;
    }

    public void setDevice_category_id(int device_category_id) {
        this.device_category_id = device_category_id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public int getApp_visible() {
        return app_visible;
    }

    public void setApp_visible(int app_visible) {
        this.app_visible = app_visible;
    }

    /**
     * Lists all six fields in one line, so a record can be logged in full.
     */
    @Override
    public String toString() {
        return "RoomDevice{" +
                "common_id=" + common_id +
                ", name='" + name + '\'' +
                ", device_category_id=" + device_category_id +
                ", order='" + order + '\'' +
                ", device_uuid='" + device_uuid + '\'' +
                ", app_visible=" + app_visible +
                '}';
    }

}
