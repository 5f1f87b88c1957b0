/*
 * Describes moving one or more devices into a target room: the requesting user, the family the
 * devices belong to, the destination room id and a list of device uuids. Setters store their
 * arguments as given.
 */
package cn.alrebex.it.hdhome.service.params;

import java.util.List;

public class MoveDeviceParams {
    private  int device_access_type;//设备接入类型
    private long user_id;//请求者的userId
    private long family_id;//设备所属家庭的familyId
    private long room_id;//移动至的房间id
    private List<String> device_uuid;//移动设备的uuid

    public int getDevice_access_type() {
        return device_access_type;
    }

    public void setDevice_access_type(int device_access_type) {
        this.device_access_type = device_access_type;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public List<String> getDevice_uuid() {
        return device_uuid;
    }

    /**
     * Keeps the caller's list reference, not a copy, so later changes to that list show up here; a
     * null or empty list is accepted.
     */
    public void setDevice_uuid(List<String> device_uuid) {
        this.device_uuid = device_uuid;
    }
}
