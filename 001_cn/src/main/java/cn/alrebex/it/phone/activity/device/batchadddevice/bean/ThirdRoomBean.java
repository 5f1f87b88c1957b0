/*
 * Value object that pairs a room id with a room name. It is used as a map key when devices are
 * grouped by room.
 */
package cn.alrebex.it.phone.activity.device.batchadddevice.bean;

import java.util.Objects;

public class ThirdRoomBean {

    private long room_id;
    private String room_name;

    public long getRoom_id() {
        return room_id;
    }

    public void setRoom_id(long room_id) {
        this.room_id = room_id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public ThirdRoomBean(long room_id, String room_name) {
        this.room_id = room_id;
        this.room_name = room_name;
    }

    /**
     * Two beans are equal only when both the id and the name match. So if room id 1 is seen with
     * two different names, it becomes two separate keys.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThirdRoomBean that = (ThirdRoomBean) o;
        return room_id == that.room_id && Objects.equals(room_name, that.room_name);
    }

    /**
     * Hashes the same two fields that equals compares, which keeps HashMap lookups consistent with
     * equality.
     */
    @Override
    public int hashCode() {
        return Objects.hash(room_id, room_name);
    }
}
