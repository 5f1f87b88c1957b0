/*
 * A room id and sight name pair whose equals and hashCode make two instances with the same pair
 * match in hash-based collections.
 */
package cn.alrebex.it.hdhome.service;

import android.text.TextUtils;

public class RoomSightNameBean {


    private long roomId;
    private String sightName;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getSightName() {
        return sightName;
    }

    public void setSightName(String sightName) {
        this.sightName = sightName;
    }


    @Override
    public boolean equals(Object obj) {
        if (obj instanceof RoomSightNameBean) {
            RoomSightNameBean roomSightName= (RoomSightNameBean) obj;
            // TextUtils.equals treats two null names as equal.
            return this.roomId == roomSightName.getRoomId() && TextUtils.equals(this.sightName, roomSightName.getSightName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the long id into an int by XOR with its upper half; room 5 with a null name gives
        // 31 * 5 + 0 = 155.
        int result = (int) (roomId ^ (roomId >>> 32));
        result = 31 * result + (sightName != null ? sightName.hashCode() : 0);
        return result;
    }

    public RoomSightNameBean(long roomId, String sightName) {
        this.roomId = roomId;
        this.sightName = sightName;
    }
}
