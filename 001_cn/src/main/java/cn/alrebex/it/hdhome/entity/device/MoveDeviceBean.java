/*
 * Pairs a device UUID string with a target room id. It only stores and returns them, with room_id
 * defaulting to 0 and device_uuid to null.
 */
package cn.alrebex.it.hdhome.entity.device;

/**
 * 移动设备的一项：设备和目标房间
 */
public class MoveDeviceBean {

    private String device_uuid;
    private long room_id;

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
