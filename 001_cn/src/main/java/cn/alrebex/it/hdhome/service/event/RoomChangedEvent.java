/*
 * Event pairing a change type string with a room id. The one-argument constructor leaves roomId at
 * 0, so the field alone does not tell that apart from a room whose id is 0.
 */
package cn.alrebex.it.hdhome.service.event;

/**
 * 房间有变化：type为add_room、update_room或del_room
 */
public class RoomChangedEvent {

    private long roomId;
    private String type;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public RoomChangedEvent(String type) {
        this.type = type;
    }

    public RoomChangedEvent(long roomId, String type) {
        this.roomId = roomId;
        this.type = type;
    }
}
