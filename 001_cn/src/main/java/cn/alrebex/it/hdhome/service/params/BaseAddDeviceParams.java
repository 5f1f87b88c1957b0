/*
 * Holds the shared inputs for adding a device: numeric access, protocol and category codes, the
 * owning family, user and room ids, and the room's name. Each field is a plain private value with
 * a getter and setter that store and return it unchanged, with no checks, so unset numbers read as
 * 0 and the room name as null.
 */
package cn.alrebex.it.hdhome.service.params;

/**
 * Declared abstract, so it is only built through a subclass that adds request-specific fields; the
 * values here come along by inheritance.
 */
public abstract  class BaseAddDeviceParams {
    private  int paring_type;
    private int proto;
    private int device_access_type;
    private int middle_control;
    private long family_id;//家庭Id
    private long user_id;
    /**
     * room_id and room_name are stored separately and nothing here keeps them in step, so setting
     * one leaves the other as it was.
     */
    private long room_id;
    private int device_category_id;///设备所属品类编码
    private int business_id;
    private String room_name; //房间名称

    public int getParing_type() {
        return paring_type;
    }

    public void setParing_type(int paring_type) {
        this.paring_type = paring_type;
    }

    public int getProto() {
        return proto;
    }

    public void setProto(int proto) {
        this.proto = proto;
    }

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public int getMiddle_control() {
        return middle_control;
    }

    public void setMiddle_control(int middle_control) {
        this.middle_control = middle_control;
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

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }
}
