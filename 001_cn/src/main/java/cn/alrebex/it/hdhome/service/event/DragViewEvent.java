/*
 * Pairs a room id with a drag flag, both given to the constructor and changeable through setters;
 * the class holds no other state or logic.
 */
package cn.alrebex.it.hdhome.service.event;

public class DragViewEvent {
    private long roomId;
    private boolean isDrag;

    public DragViewEvent(long roomId, boolean isDrag) {
        this.roomId = roomId;
        this.isDrag = isDrag;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public boolean isDrag() {
        return isDrag;
    }

    public void setDrag(boolean drag) {
        isDrag = drag;
    }
}
